/*
 * Replays a queued user update: execute parses the JSON under the "update" meta key as a
 * CreateUserRequest, copies its user into a UserUpdateMessage and sends that through ServiceHelper
 * with a callback holding this task; failures are logged and swallowed.
 */
package com.tordemex.konotor.backlog;

import android.content.Context;

import com.tordemex.konotor.common.ErrorLogger;
import com.tordemex.konotor.common.JsonMapper;
import com.tordemex.konotor.db.KonotorDb;
import com.tordemex.konotor.model.CreateUserRequest;
import com.freshdesk.hotline.service.helper.ServiceHelper;
import com.freshdesk.hotline.service.message.UserUpdateMessage;

import java.util.Map;

public class UserUpdateBacklog implements BacklogTask{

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
			String user_json = meta.get("update");
			JsonMapper mapper = new JsonMapper();
			// The stored JSON wraps the user in a request object, so only its inner user is
			// forwarded.
			CreateUserRequest user = mapper.fromJson(user_json, CreateUserRequest.class);
			UserUpdateMessage userMessage = new UserUpdateMessage();
			userMessage.setUser(user.getUser());
			ServiceHelper.send(context, userMessage, new UserUpdateCallback(this));	
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

}
