/*
 * Replays a queued feedback message: execute rebuilds the conversation from the JSON under
 * "kon_feedback_message_create_conv", attaches the path stored under
 * "kon_feedback_message_create_filepath" and sends the result through ServiceHelper. The callback
 * gets this task and the record's id; the record is not deleted here.
 */
package com.tordemex.konotor.backlog;

import android.content.Context;

import com.tordemex.konotor.common.ErrorLogger;
import com.tordemex.konotor.common.JsonMapper;
import com.tordemex.konotor.db.KonotorDb;
import com.tordemex.konotor.model.Conversation;
import com.freshdesk.hotline.service.helper.ServiceHelper;
import com.freshdesk.hotline.service.message.FeedbackMessage;
import com.freshdesk.hotline.util.LogUtil;

import java.util.Map;

public class FeedbackMessageBacklog implements BacklogTask{

	public static final String TAG = FeedbackMessageBacklog.class.getName();
	private KonotorDb db;
	
	Context context;

	@Override
	public void setDb(KonotorDb db) {
		this.db = db;
	}

	@Override
	public void setContext(Context context) {
		this.context = context;
		
	}
	
	@Override
	public void execute() {
		try {
			// Read before parsing so the id reaches the callback together with the request.
			String db_id = db.getId();
			
			Map<String,String> meta = db.getMeta();
			String conversation_json = meta.get("kon_feedback_message_create_conv");
			JsonMapper mapper = new JsonMapper();
			Conversation conv = mapper.fromJson(conversation_json, Conversation.class);
			String filePath = meta.get("kon_feedback_message_create_filepath");
			// The message is sent with the file stored beside it, if any
			FeedbackMessage reqBody = new FeedbackMessage().withFile(filePath).withConversation(conv);
			ServiceHelper.send(context, reqBody, new LeagueCallback(this,db_id));
		}
		catch (Exception e) {
			// Failures are logged with the record's string form and swallowed; nothing is retried
			// here.
			LogUtil.warn(TAG, "Create message failed for backlog " + db);
			ErrorLogger.log(e);
		}
		
	}

	

}
