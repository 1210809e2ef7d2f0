/*
 * Replays a queued user creation: execute parses the user under "kon_user_create", posts it
 * through ApiClient.createUser with the configured app id, then stores the returned alias and the
 * registered flag in AppConfig and deletes the backlog record. Any exception stops this sequence
 * and is logged, so the record is not deleted.
 */
package com.tordemex.konotor.backlog;

import android.content.Context;

import com.tordemex.konotor.client.ApiClient;
import com.tordemex.konotor.common.ErrorLogger;
import com.tordemex.konotor.common.JsonMapper;
import com.tordemex.konotor.db.KonotorDb;
import com.tordemex.konotor.model.CreateUserRequest;
import com.tordemex.konotor.model.User;
import com.freshdesk.hotline.common.AppConfig;
import com.freshdesk.hotline.db.HotlineDb;
import com.freshdesk.hotline.util.LogUtil;

import java.util.Map;

public class UserCreateBacklog implements BacklogTask{
	
	public static final String TAG = UserCreateBacklog.class.getName();
	private KonotorDb db;
	private Context context;
	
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
			AppConfig appConfig = AppConfig.getInstance(context);
			Map<String,String> meta = db.getMeta();
			String userCreateDbId = db.getId();
			String user_json = meta.get("kon_user_create");
			JsonMapper mapper = new JsonMapper();
			User user = mapper.fromJson(user_json, User.class);
			
			String appId = appConfig.getAppId();
			String appKey = appConfig.getAppKey();
			ApiClient apiClient = new ApiClient(context);
			
			CreateUserRequest createUserRequest = new CreateUserRequest();
			createUserRequest.setUser(user);
			
			// Throws on any status but 201 or 304; on 304 the user parsed from the record comes
			// back unchanged, so its own alias is what gets saved.
			User createdUser = apiClient.createUser(createUserRequest, appId);
			
			LogUtil.info(TAG,"Backlog - Successfully created user "+createdUser.getAlias());
			
			appConfig.setUserAlias(createdUser.getAlias());
			appConfig.setUserRegistered();
			
			// Deletion comes last so a failed request never removes the record.
			HotlineDb dbHelper = new HotlineDb(context);
			dbHelper.deleteBacklog(userCreateDbId);
		}
		catch (Exception e) {
			LogUtil.error(TAG, "Create user failed for backlog " + db);
			ErrorLogger.log(e);
		}
	}


}
