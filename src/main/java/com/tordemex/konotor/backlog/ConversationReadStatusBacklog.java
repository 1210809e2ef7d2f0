/*
 * Replays a queued conversation read-status update: execute parses the JSON under the
 * "conv_read_status" meta key of the record given to setDb into a ReadStatusMessage and sends it
 * through ServiceHelper with a callback holding this task. setDb and setContext must be called
 * before execute.
 */
package com.tordemex.konotor.backlog;

import android.content.Context;

import com.tordemex.konotor.common.ErrorLogger;
import com.tordemex.konotor.common.JsonMapper;
import com.tordemex.konotor.db.KonotorDb;
import com.freshdesk.hotline.service.helper.ServiceHelper;
import com.freshdesk.hotline.service.message.ReadStatusMessage;

import java.util.Map;

public class ConversationReadStatusBacklog implements BacklogTask {

	KonotorDb db;
	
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
			
			Map<String,String> meta = db.getMeta();			
			String message_json = meta.get("conv_read_status");
			JsonMapper mapper = new JsonMapper();
			ReadStatusMessage messageI = mapper.fromJson(message_json, ReadStatusMessage.class);
			ServiceHelper.send(context, messageI, new ConversationReadStatusCallback(this));
			
		} catch (Exception e) {
			// Parse and send failures are logged and swallowed, so the caller never sees them.
			ErrorLogger.log(e);
		}
	}
}
