/*
 * Calls the service's REST API for users, conversations, feedback messages, marketing status,
 * client registration and notification ids. Each request method checks that the app key is set,
 * builds a URL from the configured base URL, the app id and a resource path, appends the key as
 * the "t" query parameter, sends it through HttpClientHelper or MultipartRequest and maps the
 * status code to a result. Most methods turn an unexpected status into an ApiException carrying
 * code and body, while the boolean ones return false; other failures are wrapped in
 * RuntimeException.
 */
package com.tordemex.konotor.client;

import android.content.Context;

import com.tordemex.konotor.client.helper.HttpClientHelper;
import com.tordemex.konotor.client.helper.HttpResponse;
import com.tordemex.konotor.common.JsonMapper;
import com.tordemex.konotor.model.CreateUserRequest;
import com.tordemex.konotor.model.GetAllConversationResponse;
import com.tordemex.konotor.model.Message;
import com.tordemex.konotor.model.User;
import com.freshdesk.hotline.Hotline;
import com.freshdesk.hotline.common.AppConfig;
import com.freshdesk.hotline.db.UserDataStore;
import com.freshdesk.hotline.util.StringUtil;

import org.apache.http.HttpStatus;

import java.io.InputStream;
import java.util.Map;
import java.util.Map.Entry;

public class ApiClient {

	private final Context context;

	/**
	 * Obtained once at construction; every request reads the app key from it through getAppKey.
	 */
	private final AppConfig appConfig;
	public ApiClient(Context context) {
		this.context = context;
		appConfig = AppConfig.getInstance(context);
	}

	
	/**
	 * Posts a multipart message holding the JSON, an optional trimmed channel id and up to three
	 * file parts. fromReply picks the identifier path ending "/feedback/message?"; otherwise the
	 * user id path is used, e.g. base + "A/user/U/feedback/message/v2?t=<key>". Only 201 succeeds,
	 * and the parsed reply replaces the message sent.
	 */
	private Message postMessage(OutgoingMessage bundle , boolean fromReply) {
		
		
		String appId = bundle.getAppId();
		String userId = bundle.getUserId();
		String identifier = bundle.getIdentifier();
		
		Message msg = bundle.getMessage();
		InputStream inputStream = bundle.getFileStream();
		InputStream picInputStream = bundle.getPicStream();
		InputStream picThumbInputStream = bundle.getPicThumbStream();
		// Called outside the try, so a missing key surfaces as its own RuntimeException instead of
		// being wrapped.
		checkAccessToken();

		HttpResponse response;
		try {
			JsonMapper mapper = new JsonMapper();
			String url;
			if(fromReply)
				url = getBaseUrl() + appId + "/user/identifier/"+ identifier
					+"/feedback/message?";
			else
				url = getBaseUrl() + appId + "/user/" + userId
					+"/feedback/message/v2?";
			
			url = appendAccessToken(url);
			
			String messageJson = mapper.toJson(msg);
			MultipartRequest request = new MultipartRequest(url, "utf-8");			
			
			request.addFilePart("file","file",inputStream,null);
			
			// If channelId is available add it to the multipart request
			if(msg.getChannelId() != null)
				request.addFormField("channelId", msg.getChannelId().trim());
				
			request.addFormField("message", messageJson);
			
			// Add files
			if(picInputStream != null)
				request.addFilePart("picFile","picFile",picInputStream,msg.getPicMimeFormat());
			if(picThumbInputStream != null)
				request.addFilePart("picThumbFile","picThumbFile",picThumbInputStream,msg.getPicThumbMimeFormat());
			
			response = request.send();
			
			// The body is read before the status check so it can go into the exception message.
			String responseString = HttpClientHelper.readResponse(response);
			int statusCode = response.getStatusLine().getStatusCode();
			if(statusCode == HttpStatus.SC_CREATED) {
				msg = mapper.fromJson(responseString,Message.class);
			}
			
			
			else {
				throw new ApiException("sc: "+statusCode+" m: "+responseString);
			}
		}catch (ApiException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		return msg;
	}

	/**
	 * Relies on the URL ending with "?" or "&": "…/user?" becomes "…/user?t=<key>". Callers adding
	 * parameters afterwards start them with "&".
	 */
	private String appendAccessToken(String url) {
		return url+"t="+getAppKey();
	}

	private String getBaseUrl() {
		return com.freshdesk.hotline.util.ServerUtil.getApiBaseUrl(context);
	}

	private void checkAccessToken() {
		String accessToken = getAppKey();
		if(accessToken == null)
			throw new RuntimeException("Access token has not been set");
	}


	/**
	 * PUTs the request JSON to "…/user/{alias}?", the alias of the request's user naming the
	 * resource. With async false, "sync=true&" goes before the key, giving
	 * "…/user/ALIAS?sync=true&t=<key>". On 200 the request's user, not a server reply, is saved
	 * locally; the returned response's body has already been read.
	 */
	public HttpResponse updateUser(CreateUserRequest request, String appId, boolean async) {
		HttpResponse response;
		try {
			checkAccessToken();
			HttpClientHelper client = new HttpClientHelper();
			JsonMapper mapper = new JsonMapper();
			String userJson =mapper.toJson(request);
			User user = request.getUser();
			String userIdentifier = user.getAlias();
			String url = getBaseUrl() + appId + "/user/" + userIdentifier + "?";
			
			url = appendAccessToken(async? url : url + "sync=true&");
			response = client.put(url,userJson);
			int statusCode = response.getStatusLine().getStatusCode();
			String responseString = HttpClientHelper.readResponse(response);
			if(statusCode == HttpStatus.SC_OK)
			{
				saveUserMeta(user);
			}
			else
			{
				throw new ApiException("sc: "+statusCode+" m: "+responseString);
			}
		}catch (ApiException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return response;
	}
	
	/**
	 * messageAfter is appended after the key only when non-empty, as in
	 * "…/conversation/v2?t=<key>&messageAfter=123"; only a 200 reply is parsed.
	 */
	public GetAllConversationResponse getConversations( String appId, String userId, String messageAfter) {
		
		
		try {
			GetAllConversationResponse convResponse;
			checkAccessToken();
			HttpClientHelper client = new HttpClientHelper();
			JsonMapper mapper = new JsonMapper();
			String url = getBaseUrl() + appId + "/user/" + userId+"/conversation/v2?";
			url = appendAccessToken(url);
			if(!StringUtil.isEmpty(messageAfter))
				url += "&messageAfter="+messageAfter;
			HttpResponse response = client.get(url);
			int statusCode = response.getStatusLine().getStatusCode();
			String responseString = HttpClientHelper.readResponse(response);
			if(statusCode == HttpStatus.SC_OK) {
				convResponse = mapper.fromJson(responseString,GetAllConversationResponse.class);
			}
			else {
				throw new ApiException("sc: "+statusCode+" m: "+responseString);
			}
			return convResponse;
		}
		catch (ApiException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public Message sendMessage(OutgoingMessage bundle) {
		return postMessage(bundle, false);
	}
	
	/**
	 * Posts the request JSON to "…/user?"; a 201 reply is parsed into the returned user, and any
	 * status other than 201 or 304 throws ApiException.
	 */
	public User createUser(CreateUserRequest request, String appId) {
		User user;
		try {
			checkAccessToken();
			user = request.getUser();
			HttpClientHelper client = new HttpClientHelper();
			JsonMapper mapper = new JsonMapper();
			String userJson =mapper.toJson(request);
			String url = getBaseUrl() + appId + "/user?";
			url  = appendAccessToken(url );
			HttpResponse response = client.post(url ,userJson);
			int statusCode = response.getStatusLine().getStatusCode();
			String responseString = HttpClientHelper.readResponse(response);
			if(statusCode == HttpStatus.SC_CREATED) {
				user = mapper.fromJson(responseString,User.class);
			}
			else if(statusCode == HttpStatus.SC_NOT_MODIFIED) {
				// Not modified: the request's user is returned
			} else {
				throw new ApiException("sc: "+statusCode+" m: "+responseString);
			}
		}catch (ApiException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return user;
	}
	
	// Save user meta data in a persistent storage
	void saveUserMeta(User user)
	{
		// A null meta map makes entrySet throw a NullPointerException before anything is stored.
		Map<String,String> meta = user.getMeta();
		
		UserDataStore userData = new UserDataStore(context);
		// Meta entries are written first, so the fixed user_* keys below overwrite any meta entry
		// with the same name.
		for(Entry<String, String> entry : meta.entrySet())
		{
			userData.put(entry.getKey(), entry.getValue());
		}
		userData.put("user_name", user.getName());
		userData.put("user_email", user.getEmail());
		userData.put("user_phone", user.getPhone());
		userData.put("user_phoneCountry", user.getPhoneCountry());
		userData.put("user_identifier", user.getIdentifier());
	}
	
	/**
	 * The three flags go in as query parameters before the key, e.g. seen 1, delivered 1, clicked
	 * 0 gives "…/status?seen=1&delivered=1&clicked=0&t=<key>"; any status but 200 throws.
	 */
	public void updateMarketingStatus(String appId, long messageId, String deviceId, int seen, int delivered, int clicked )
	{
		try {
			checkAccessToken();
			HttpClientHelper client = new HttpClientHelper();
			String url = getBaseUrl() + appId + "/user/" + deviceId +"/message/marketing/"+messageId+"/status?";
			
			url +=  
					"seen="+seen+"&" + "delivered="+delivered+"&" + "clicked="+clicked+"&";
			url = appendAccessToken(url);
			HttpResponse response = client.getRequest(url);
			int statusCode = response.getStatusLine().getStatusCode();
			String responseString = HttpClientHelper.readResponse(response);
			if(statusCode != HttpStatus.SC_OK) {
				throw new ApiException("sc: "+statusCode+" m: "+responseString);
			}
		}
		catch (ApiException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
		
	}
	
	
	/**
	 * True only on 200; any other status returns false without reading the body, and only
	 * transport or key errors throw.
	 */
	public boolean checkUserActivity(String appId,String userId)
	{
		
		try {
			checkAccessToken();
			HttpClientHelper client = new HttpClientHelper();
			String url = getBaseUrl() + appId + "/user/" +userId+"/activity?";
			url = appendAccessToken(url);
			HttpResponse response = client.getRequest(url);
			int statusCode = response.getStatusLine().getStatusCode();

			if(statusCode == HttpStatus.SC_OK)
				return true;
			else
				return false;
		}
		catch (ApiException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	
	
	public HttpResponse updateUserAsync(CreateUserRequest request,
			String appId) {
		return updateUser( request, appId, true);
	}


	/**
	 * The key comes first, so "&" is added before the SDK version and fixed type, giving
	 * "…/client?t=<key>&clientVersion=V&clientType=1"; true only on 200.
	 */
	public boolean registerClient(String appId, String userId) {
		try {
			checkAccessToken();
			HttpClientHelper client = new HttpClientHelper();
			String url = getBaseUrl() + appId + "/user/" + userId  + "/client?";
			url = appendAccessToken(url);
			url+="&";
			url+="clientVersion="+Hotline.getSDKVersionCode()+"&";
			url+="clientType=1";
			HttpResponse response = client.getRequest(url);
			int statusCode = response.getStatusLine().getStatusCode();
			if(statusCode == HttpStatus.SC_OK)
				return true;
			else
				return false;
		}
		catch (ApiException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}


	/**
	 * regId and a fixed notification_type of 1 are appended after the key; true only on 200, false
	 * for other statuses.
	 */
	public boolean updateNotification(String appId, String userId, String regId) {
		try {
			checkAccessToken();
			HttpClientHelper client = new HttpClientHelper();
			String url = getBaseUrl() + appId + "/user/" + userId  + "/notification?";
			url = appendAccessToken(url);
			url+="&notification_id="+regId;
			url+="&notification_type=1";
			HttpResponse response = client.getRequest(url);
			int statusCode = response.getStatusLine().getStatusCode();
			if(statusCode == HttpStatus.SC_OK)
				return true;
			else
				return false;
		}
		catch (ApiException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public String getAppKey() {
		return appConfig.getAppKey();
		
	}
}
