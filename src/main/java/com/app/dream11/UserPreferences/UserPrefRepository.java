/*
 * Fetches the user's team preferences over the API and parses the JSON body with the app's Gson.
 * It marks the squads the user already picked and groups all squads into lists keyed by squad type
 * as a string. Saving sends the given request and passes the response model through. Both calls
 * are enqueued asynchronously through RetryCallback and report to a core ResponseCallback.
 */
package com.app.dream11.UserPreferences;

import okhttp3.ResponseBody;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.CommonRequest;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.SaveUserTeamPrefRequest;
import com.app.dream11.Model.UserPref;
import com.app.dream11.Model.UserPrefData;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.service.ApiProvider;
import com.app.dream11.core.service.RetryCallback;

import java.util.ArrayList;
import java.util.HashMap;

public final class UserPrefRepository {

    // service used for the API calls
    ApiProvider apiService;

    public UserPrefRepository(ApiProvider retApiService) {
        apiService = retApiService;
    }

    /**
     * Get user preferences, grouped by squad type
     */
    public void getUserTeamPreferences(final ResponseCallback callback) {
        CommonRequest mDetails = new CommonRequest();
        apiService.getApi().getuserpreferences(mDetails).enqueue(new RetryCallback(new com.app.dream11.core.service.ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // The body is read as a string here. Parse, grouping and cast failures are all
                // caught by the handler below.
                ResponseBody obj = (ResponseBody) result;
                try {
                    // Any exception while parsing or grouping is printed, and the callback
                    // then receives an error.
                    String jsonString = obj.string();
                    UserPref userPref = DreamApplication.getGson().fromJson(jsonString, UserPref.class);

                    // Mark the squads the user already selected
                    for (int i = 0; i < userPref.getUser_selected().size(); i++) {
                        for (int j = 0; j < userPref.getUser_preference().size(); j++) {
                            if (userPref.getUser_selected().get(i).getSquadId() == userPref.getUser_preference().get(j).getSquadId()) {
                                userPref.getUser_preference().get(j).setSelected(true);
                            }

                        }
                    }



                    // Grouping keeps response order within each type, so types 1, 2, 1 give {"1":
                    // [first, third], "2": [second]}. Each key is the type concatenated into a
                    // string, which the adapter shows as header text.
                    HashMap<String, ArrayList<UserPrefData>> items = new HashMap<>();
                    for (int i = 0; i < userPref.getUser_preference().size(); i++) {

                        if (items.containsKey(userPref.getUser_preference().get(i).getSquadType() + "")) {
                            if (items.containsKey(userPref.getUser_preference().get(i).getSquadType() + "")) {
                                ArrayList<UserPrefData> tempItem = items.get(userPref.getUser_preference().get(i).getSquadType() + "");
                                ArrayList<UserPrefData> eachRow = new ArrayList<>();
                                eachRow.add(userPref.getUser_preference().get(i));
                                tempItem.addAll(eachRow);
                                items.put(userPref.getUser_preference().get(i).getSquadType() + "", tempItem);
                            }
                        } else {
                            // A type seen for the first time starts a new one-element list.
                            ArrayList<UserPrefData> eachRow = new ArrayList<>();
                            eachRow.add(userPref.getUser_preference().get(i));
                            items.put(userPref.getUser_preference().get(i).getSquadType() + "", eachRow);
                        }
                    }
                    callback.onSuccess(items);
                }catch (Exception e){
                    e.printStackTrace();
                    // A fresh ErrorModel is sent, so the caller gets none of the exception's
                    // details.
                    callback.onError(new ErrorModel());
                }
            }


            @Override
            public void onError(ErrorModel error) {
                // Errors reported through the RetryCallback wrapper are forwarded unchanged.
                callback.onError(error);
            }
        }));
    }


    /**
     * Save user preferences
     */
    public void saveUserTeamPreferences(SaveUserTeamPrefRequest userTeamPrefRequest, final ResponseCallback callback) {
        apiService.getApi().saveUserpreferences(userTeamPrefRequest).enqueue(new RetryCallback(new com.app.dream11.core.service.ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object obj) {
                ErrorModel model = (ErrorModel) obj;
                try {
                    // Any exception thrown by the caller's success handler is caught and printed
                    // here rather than propagated.
                    callback.onSuccess(model);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(ErrorModel error) {
                callback.onError(error);
            }
        }));
    }
}
