/*
 * Collects a date of birth and a state before league joining and sends them to the server. On view
 * creation the presenter fetches all states and the banned ones, and the spinner and the ban
 * notice are built from that response. The location icon asks for location permission, then reads
 * the position through GPSTracker and preselects the matching state; onResume repeats that read
 * whenever a tracker exists. Save checks both values and posts them through the repository, with a
 * progress dialog shown around the call. selectedDob and stateId are the shared state that the
 * pickers fill and saveClick checks.
 */
package com.app.dream11.QuickCheck;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.ResponseCallback;
import com.app.dream11.LeagueListing.BirthDatePickerDialog;
import com.app.dream11.LeagueListing.DateSelectedListener;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.QuickCheckRequest;
import com.app.dream11.Model.QuickCheckResponse;
import com.app.dream11.Model.States;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.app.BaseApplication;
import com.app.dream11.core.service.RetryCallback;

import permission.helper.Permission;
import permission.helper.PermissionCallback;
import permission.helper.PermissionHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LeagueJoiningQuickCheckFragment extends BaseFragment {

    /**
     * stateId stays empty until a non-banned state is picked, and selectedDob stays empty until a
     * date is chosen; saveClick rejects either empty value. selectedState holds the geocoded state
     * name.
     */
    String selectedState, stateId = "", selectedDob = "";
    @BindView(R.id.dob)
    CustomTextView dob;
    @BindView(R.id.state)
    Spinner state;
    @BindView(R.id.location)
    ImageView locations;
    @BindView(R.id.banInfo)
    CustomTextView banInfo;
    /**
     * Created in onCreateView; saveClick reads its quickCheckRepository.
     */
    QuickCheckPresenter presenter;
    View rootView;
    /**
     * Server answer with all states and the banned ones. It is null until the fetch succeeds, and
     * until then getStateIndex returns 0.
     */
    QuickCheckResponse response;
    /**
     * Null until location permission is granted through the location icon; its presence also gates
     * the refresh in onResume.
     */
    GPSTracker gpsTracker;
    /**
     * Created in the save callback's onStart and dismissed in its onFinish.
     */
    ProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.quick_check, container, false);
        ButterKnife.bind(this, rootView);
        setToolbarTitle("QUICK CHECK");
        presenter = new QuickCheckPresenter();
        presenter.checkQuickCheck(new ResponseCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object responseModel) {
                // A response that arrives after the fragment has left its activity is dropped
                // before any view or context is touched.
                if (isDetachedFromActivity())
                    return;
                response = (QuickCheckResponse) responseModel;
                // The adapter order defines the spinner positions, and getStateIndex uses the same
                // order.
                final StatesSpinnerAdapter adapter = new StatesSpinnerAdapter(getContext(), response.getStates());
                state.setAdapter(adapter);
                state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        States statesModel = adapter.getState(position);
                        // a banned state cannot be selected
                        boolean match = true;
                        List<States> statesModelList = response.getBanned();
                        // Banned states are matched by id, and a match clears stateId so that save
                        // cannot send it.
                        for (int i = 0; i < statesModelList.size(); i++) {
                            if (statesModel.getId() == statesModelList.get(i).getId()) {
                                match = false;
                                break;
                            }
                        }
                        if (match) {
                            stateId = "" + statesModel.getId();
                        } else {
                            stateId = "";
                            CommonUtils.showErrorSnackbar(getContext(), rootView.findViewById(R.id.rel), "", getString(R.string.state_not, statesModel.getName()));
                           // Moving to position 0 runs this listener again for that entry, which
                           // sets stateId from it unless it is banned too; if that entry's id is
                           // 0, stateId becomes "0", which saveClick rejects.
                           state.setSelection(0);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                // Banned names are joined with " Or ", e.g. [A, B, C] gives "A Or B Or C". An
                // empty list gives an empty string, but the notice is still shown.
                String states = "";
                List<States> statesModelList = response.getBanned();
                for (int i = 0; i < statesModelList.size(); i++) {
                    if (i == 0)
                        states = states + statesModelList.get(i).getName();
                    else
                        states = states + " Or " + statesModelList.get(i).getName();
                }
                banInfo.setVisibility(View.VISIBLE);
                banInfo.setText(getString(R.string.state_ban, states));
                // The joined names inside the formatted notice are then coloured pale red.
                CommonUtils.highlightText(banInfo, banInfo.getText().toString(), states, getResources().getColor(R.color.pale_red));
            }

            @Override
            public void onError(ErrorModel errorModel) {
                // On a fetch error no adapter is set, so the spinner stays empty and only the
                // server message is shown.
                CommonUtils.showErrorSnackbar(getContext(), rootView.findViewById(R.id.rel), "", errorModel.getError().getMsgText());
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFinish() {
            }
        });
        return rootView;
    }

    @OnClick({R.id.dob})
    public void click(View view) {
        // The picker returns two strings: the displayed one goes to the label, and the other is
        // kept in selectedDob and sent on save.
        BirthDatePickerDialog dialog1 = new BirthDatePickerDialog(getActivity());
        dialog1.dateListener = new DateSelectedListener() {
            @Override
            public void onDateSelected(String date, String d) {
                dob.setText(date);
                selectedDob = d;
            }
        };
        dialog1.dialog.show();
    }

    @OnClick({R.id.save})
    public void saveClick(View view) {
        // Checks run in order: a missing date or state first, then a state id of "0". Both give
        // the same message and send nothing.
        if (selectedDob.isEmpty() || stateId.isEmpty()) {
            CommonUtils.showErrorSnackbar(getContext(), rootView.findViewById(R.id.rel), "", getString(R.string.quick_check_error));
        } else if (stateId.equalsIgnoreCase("0")) {
            CommonUtils.showErrorSnackbar(getContext(), rootView.findViewById(R.id.rel), "", getString(R.string.quick_check_error));
        } else {
            // The callback drives the progress dialog and reports the outcome to the league
            // listing repository's listener as "QuickCheck_success" or "QuickCheck_failed".
            QuickCheckCallback callback = new QuickCheckCallback() {
                @Override
                public void onStart() {
                    progressDialog = new ProgressDialog(getContext());
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage(getString(R.string.network_call));
                    progressDialog.show();
                }

                @Override
                public void onSuccess(ErrorModel.Error error) {
                    BaseApplication.getServiceLocator().getLeagueListingRepository().listener.onSuccess("QuickCheck_success");
                    CommonUtils.showSuccessSnackbar(getContext(), rootView.findViewById(R.id.rel), "", error.getMsgText());
                }

                @Override
                public void onError(ErrorModel errorModel) {
                    BaseApplication.getServiceLocator().getLeagueListingRepository().listener.onFailure("QuickCheck_failed");
                    CommonUtils.showErrorSnackbar(getContext(), rootView.findViewById(R.id.rel), "", errorModel.getError().getMsgText());

                }

                @Override
                public void onFinish() {
                    CommonUtils.dismissProgress(progressDialog);
                }
            };
            // onStart is called here directly, so the spinner is showing before the request is
            // queued.
            callback.onStart();
            QuickCheckRepository repository = presenter.quickCheckRepository;
            // The callback is wrapped by StateDobUpdateListener, then StateDobUpdateResponseCallback, then
            // RetryCallback.
            StateDobUpdateListener listener = new StateDobUpdateListener(presenter, callback);
            // Both values travel as strings, e.g. stateId "12" together with the picker's second
            // date string.
            QuickCheckRequest request = new QuickCheckRequest();
            request.setDob(selectedDob);
            request.setStateId(stateId);
            repository.service.getApi().updateStateDob(request)
                    .enqueue(new RetryCallback(new StateDobUpdateResponseCallback(repository, listener)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A tracker exists only after location permission was granted, so coming back to the
        // fragment, e.g. from the location settings screen opened below, reads the position again.
        if (gpsTracker != null) {
            gpsTracker.updateLocation();
            // The body sets location to null, so it runs at most once per resume, and the next
            // updateLocation call starts without an old fix.
            while (gpsTracker.location != null) {
                selectedState = gpsTracker.getStateName();
                int i = getStateIndex(selectedState);
                state.setSelection(i);
                gpsTracker.location = null;
            }
        }
    }

    @OnClick({R.id.location})
    public void locationSave() {
        Context context = getContext();
        // PermissionHelper keeps one shared static instance. It is created on first use and set up
        // again on each tap with this fragment's context, the two location permissions and a fresh
        // list.
        if (PermissionHelper.instance == null) {
            PermissionHelper.instance = new PermissionHelper();
        }
        PermissionHelper.instance.context = context;
        PermissionHelper helper = PermissionHelper.instance;
        Permission[] permissions = new Permission[]{Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION};
        helper.permissionsList = new ArrayList<>();
        Collections.addAll(helper.permissionsList, permissions);
        // Marks the first request round; onRequestPermissionsResult clears it when it makes its
        // one retry decision.
        helper.fromRequestPermissions = true;
        PermissionCallback resultCallback = new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean r) {
                // Only a positive result continues. The new GPSTracker reads the position in its
                // constructor, so canGetLocation is known at once.
                if (r) {
                    gpsTracker = new GPSTracker(getContext());
                    if (!gpsTracker.canGetLocation) {
                        // offer to open the location settings when no provider is enabled
                        final GPSTracker tracker = gpsTracker;
                        AlertDialog.Builder builder = new AlertDialog.Builder(tracker.context);
                        builder.setTitle("GPS is settings");
                        builder.setMessage("GPS is not enabled. Do you want to go to settings menu?");
                        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens the platform location source settings; onResume reads the
                                // position again with this tracker on return.
                                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                                tracker.context.startActivity(intent);
                            }
                        });
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        builder.show();
                    } else {
                        // An empty or unknown state name maps to index 0.
                        selectedState = gpsTracker.getStateName();
                        int i = getStateIndex(selectedState);
                        state.setSelection(i);
                    }
                }
            }
        };
        // onPermissionDenied is cleared so that a callback left on the shared helper by an earlier
        // request cannot fire.
        helper.onPermissionDenied = null;
        helper.onPermissionResult = resultCallback;
        helper.requestPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with another request code, or results that arrive while no helper exists, get
        // only the superclass handling.
        if (PermissionHelper.instance != null && requestCode == PermissionHelper.instance.reqCode) {
            for (int i = 0; i < permissions.length; i++) {
                // Each denied permission goes into permissionsNotGranted and
                // allPermissionNotGranted. It also goes into permissionsNotAskAgain when the
                // system would no longer show a rationale for it.
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    PermissionHelper.instance.grantedPermissions.add(Permission.fromName(permissions[i]));
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) PermissionHelper.instance.context, permissions[i])) {
                        PermissionHelper.instance.permissionsNotAskAgain.add(Permission.fromName(permissions[i]));
                    }
                    PermissionHelper.instance.permissionsNotGranted.add(Permission.fromName(permissions[i]));
                    PermissionHelper.instance.allPermissionNotGranted.add(Permission.fromName(permissions[i]));
                }
            }
            // If something was denied in the first round, the flag is cleared. Then
            // onPermissionNotGranted is told false when it is set and some denied permission can
            // still be asked; otherwise the request is repeated once. In every other case,
            // including when all permissions were granted or the retry round is over,
            // showSettingsDialog is called.
            if (PermissionHelper.instance.allPermissionNotGranted.size() != 0 && PermissionHelper.instance.fromRequestPermissions) {
                PermissionHelper.instance.fromRequestPermissions = false;
                if (PermissionHelper.instance.onPermissionNotGranted != null && PermissionHelper.instance.permissionsNotAskAgain.size() != PermissionHelper.instance.permissionsNotGranted.size()) {
                    PermissionHelper.instance.onPermissionNotGranted.onPermissionResult(false);
                } else {
                    PermissionHelper.instance.requestPermissions();
                }
            } else {
                PermissionHelper.instance.showSettingsDialog();
            }
        }
    }

    /**
     * Returns the position of the first state whose name matches, ignoring case, or 0 when nothing
     * matches or no response is held. E.g. states [Alpha, Beta, Gamma] with name "beta" give 1,
     * and an empty name gives 0.
     */
    public final int getStateIndex(String name) {
        if (response != null && response.getStates() != null) {
            int tempStateId = 0;
            for (int k = 0; k < response.getStates().size(); k++) {
                if (response.getStates().get(k).getName().equalsIgnoreCase(name)) {
                    tempStateId = k;
                    break;
                }
            }
            return tempStateId;
        }

        return 0;
    }
}
