/*
 * Runs the PAN card step of identity verification: it collects the holder's name, PAN number,
 * birth date, state and a card image or PDF, then uploads and submits them. The view is built
 * first and asks the QuickCheckPresenter for the state lists. When that list arrives, the spinner
 * is filled and the form is pre-filled from the FetchVerificationResponse passed in the arguments.
 * The image comes from the gallery or the camera, guarded by runtime permission requests 127 and
 * 126, and both paths end in onActivityResult setting imagePath. Saving validates the fields,
 * uploads the file, and only on a successful upload sends the PanRequest, then locks the form.
 */
package com.app.dream11.Verification;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.ResponseCallback;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.FetchVerificationResponse;
import com.app.dream11.Model.PanRequest;
import com.app.dream11.Model.QuickCheckResponse;
import com.app.dream11.Model.States;
import com.app.dream11.QuickCheck.QuickCheckPresenter;
import com.app.dream11.QuickCheck.StatesSpinnerAdapter;
import com.app.dream11.R;
import com.app.dream11.UI.CustomButton;
import com.app.dream11.UI.CustomEditTextView;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.PopUpDialog;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.service.RetryCallback;

import okhttp3.ResponseBody;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The birth-date parts and two text views are static so that the static DatePickerHelper can write
 * to them without holding a reference to the fragment; this also means their values outlive any
 * single instance.
 */
public class PanFragment extends BaseFragment implements View.OnClickListener
{
    Context context;
    Button panImageButton;
    CustomButton saveButton;
    /**
     * Request codes for startActivityForResult; onActivityResult tells the gallery result (1) from
     * the camera result (2) with them.
     */
    private int galleryRequestCode = 1;
    private int cameraRequestCode = 2;
    /**
     * Local path of the chosen card file. It is null when nothing has been chosen yet and empty
     * after a file with an unsupported type was rejected; save reports both cases as a missing
     * image.
     */
    String imagePath;
    /**
     * Birth date kept as separate decimal strings with a 1-based month, e.g. "1990", "3", "5",
     * written either by the date picker or by splitting the saved date.
     */
    static String dobDay;
    static String dobMonth;
    static String dobYear;
    /**
     * Holds the birth-date view of the current instance; onDestroyView clears it only if it still
     * points at this instance's widget.
     */
    static CustomTextView dobText;
    static CustomTextView panNumberText;
    ScrollView detailsScroll;
    CustomEditTextView panNameInput;
    CustomEditTextView panNumberInput;
    ProgressDialog progressDialog;
    /**
     * Edge length in pixels of the square thumbnail drawn on the image button when a camera photo
     * is restored.
     */
    int thumbnailSize = 100;
    RelativeLayout rootLayout;
    Spinner stateSpinner;
    RelativeLayout panCardLayout;
    CustomTextView reasonView;
    CustomTextView statusTitleView;
    CustomTextView statusMessageView;
    @BindView(R.id.pan_name)
    TextInputLayout pan_name;
    @BindView(R.id.pan_no)
    TextInputLayout pan_no;
    @BindView(R.id.icon)
    ImageView icon;
    QuickCheckPresenter quickCheckPresenter;
    FetchVerificationResponse verificationResponse;
    QuickCheckResponse quickCheckResponse;
    VerificationService verificationService;
    /**
     * Selected state id as text; save rejects it when it is null, empty or "0".
     */
    String stateId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments bundle to be present; a missing "data" entry leaves
        // verificationResponse null, and verificationResponseSetup then skips all pre-filling.
        verificationResponse = (FetchVerificationResponse) getArguments().getSerializable("data");
    }

    //  Make a note of the provided context
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    //  To create view and attach handlers
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.panlayout_fragment, null);
        panImageButton = (Button) view.findViewById(R.id.pan_image);
        ButterKnife.bind(this, view);
        panImageButton.setOnClickListener(this);
        saveButton = (CustomButton) view.findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        rootLayout = (RelativeLayout) view.findViewById(R.id.rootView);
        panNameInput = (CustomEditTextView) view.findViewById(R.id.pan_name_txt);
        panNumberInput = (CustomEditTextView) view.findViewById(R.id.pan_no_txt);
        dobText = (CustomTextView) view.findViewById(R.id.pan_dob_txt);
        stateSpinner = (Spinner) view.findViewById(R.id.pan_state);
        reasonView = (CustomTextView) view.findViewById(R.id.reason);
        panCardLayout = (RelativeLayout) view.findViewById(R.id.panCard);
        detailsScroll = (ScrollView) view.findViewById(R.id.panDetails);
        panNumberText = (CustomTextView) view.findViewById(R.id.panNumber);
        statusTitleView = (CustomTextView) view.findViewById(R.id.view13);
        statusMessageView = (CustomTextView) view.findViewById(R.id.view14);
        // Borrows the service owned by the host activity, so this fragment can only be attached to
        // a VerificationActivity.
        verificationService = ((VerificationActivity) getActivity()).verificationRepository;
        // Typing in either field clears the error set by save validation on its TextInputLayout.
        panNameInput.addTextChangedListener(new TextWatcher() {
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public final void afterTextChanged(Editable editable) {
                pan_name.setError(null);
                pan_name.setErrorEnabled(false);
            }
        });
        panNumberInput.addTextChangedListener(new TextWatcher() {
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public final void afterTextChanged(Editable editable) {
                pan_no.setError(null);
                pan_no.setErrorEnabled(false);
            }
        });
        CustomTextView customTextView = (CustomTextView) view.findViewById(R.id.why);
        // Adds the underline paint flag to the existing flags so the "why" text looks like a link.
        customTextView.setPaintFlags(customTextView.getPaintFlags() | 8);
        customTextView.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View withView) {
                final PopUpDialog popUpDialog = new PopUpDialog(context);
                if (!"".equals("Since FantasyLeague involves money related transactions, it is mandatory for us to verify your PAN card")) {
                    popUpDialog.textView.setText("Since FantasyLeague involves money related transactions, it is mandatory for us to verify your PAN card");
                }
                popUpDialog.imageView.setBackgroundResource(R.drawable.info);
                popUpDialog.dialog.setCanceledOnTouchOutside(true);
                try {
                    popUpDialog.dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        quickCheckPresenter = new QuickCheckPresenter();
        // The state list is loaded asynchronously. Pre-filling runs inside onSuccess because
        // verificationResponseSetup reads quickCheckResponse.getStates(), so on error the form
        // stays empty.
        quickCheckPresenter.checkQuickCheck(new ResponseCallback() {
            @Override
            public void onSuccess(Object responseData) {
                // Skips the update when the response arrives after the fragment has left its
                // activity, because getContext and the views would no longer be usable.
                if (!isDetachedFromActivity()) {
                    quickCheckResponse = (QuickCheckResponse) responseData;
                    if (!quickCheckResponse.getStates().isEmpty()) {
                        final StatesSpinnerAdapter statesAdapter = new StatesSpinnerAdapter(getContext(), quickCheckResponse.getStates());
                        stateSpinner.setAdapter(statesAdapter);
                        // Each selection is checked against the banned list by id. An allowed
                        // state stores its id in stateId; a banned one clears stateId, shows a
                        // snackbar naming the state and moves the spinner back to position 0.
                        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                boolean isValidState = true;
                                final States selectedState = statesAdapter.getState(position);
                                QuickCheckPresenter quickCheckPresenter = PanFragment.this.quickCheckPresenter;
                                List<States> bannedStates = quickCheckResponse.getBanned();
                                int i = 0;
                                // Linear search through the banned list: it stops at the first id
                                // match (banned) or at the end of the list (allowed). An empty
                                // banned list allows every state.
                                while (true) {
                                    if (i < bannedStates.size()) {
                                        if (selectedState.getId() == bannedStates.get(i).getId()) {
                                            isValidState = false;
                                            break;
                                        }
                                        i++;
                                    } else {
                                        isValidState = true;
                                        break;
                                    }
                                }
                                if (isValidState) {
                                    stateId = "" + selectedState.getId();
                                } else {
                                    stateId = "";
                                    CommonUtils.showErrorSnackbar(getContext(), rootLayout, "", getString(R.string.state_not, selectedState.getName()));
                                    // Resetting to position 0 fires onItemSelected again for that
                                    // item, which then sets stateId from the first state.
                                    stateSpinner.setSelection(0);
                                }
                            }

                            public final void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    }
                    // Runs whether or not the state list was empty; with an empty list the state
                    // lookup inside it simply finds nothing.
                    verificationResponseSetup();
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError(ErrorModel errorModel) {
            }

            @Override
            public void onFinish() {
            }
        });
        dobText.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                new DatePickerHelper(getActivity()).dialog.show();
            }
        });
        // Restores a camera photo taken earlier, since panPhotoPath is static on the activity and
        // survives this view being rebuilt.
        if (VerificationActivity.panPhotoPath != null && VerificationActivity.panPhotoPath.length() > 2) {
            Uri uri = Uri.parse(VerificationActivity.panPhotoPath);
            // imagePath is set only when the file really exists on disk, so a stale path does not
            // count as a chosen image at save time.
            if (uri.getPath() != null && new File(uri.getPath()).exists()) {
                imagePath = uri.getPath();
            }
            try {
                // Decodes the full image through the content resolver and crops or scales it to a
                // square thumbnail; a read failure just leaves the button as it was.
                Bitmap thumbnail = ThumbnailUtils.extractThumbnail(MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri), thumbnailSize, thumbnailSize);
                panImageButton.setText("");
                panImageButton.setBackgroundDrawable(new BitmapDrawable(getResources(), thumbnail));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    //  Fills the form from the previously submitted details and shows the verification status
    void verificationResponseSetup() {
        // Nothing is pre-filled without a saved response; then the save button keeps its layout
        // text.
        if (verificationResponse != null) {
            if (verificationResponse.getPanVerificationInfo().getComments() != null
                    && verificationResponse.getPanVerificationInfo().getIsRejected().equalsIgnoreCase("1")
                    && verificationResponse.getPanVerificationInfo().getComments().toString().trim().length() > 0) {
                reasonView.setVisibility(View.VISIBLE);
                reasonView.setText(verificationResponse.getPanVerificationInfo().getComments());
            }
            panNameInput.setText(verificationResponse.getUserFullName());
            panNumberInput.setText(verificationResponse.getPanNumber());
            dobText.setText(verificationResponse.getDateOfBirth());
            // The saved date is split on "-" as year, month, day, and the parts go straight into
            // the static fields that the date picker and save reuse. For example, "1990-3-5" gives
            // dobYear "1990", dobMonth "3" and dobDay "5".
            if (!verificationResponse.getDateOfBirth().equalsIgnoreCase("")) {
                String[] dobParts = verificationResponse.getDateOfBirth().split("-");
                dobYear = dobParts[0];
                dobMonth = dobParts[1];
                dobDay = dobParts[2];
            }
            // Looks for the saved state id among the loaded states. The spinner position goes into
            // the helper's id and the state id text into its name. If nothing matches, the
            // helper's default id is used as the position.
            if (!verificationResponse.getStateId().equalsIgnoreCase("")) {
                int savedStateId = Integer.parseInt(verificationResponse.getStateId());
                QuickCheckResponse response = quickCheckResponse;
                States savedState = new States();
                // Reads quickCheckResponse, which is set by the presenter callback just before
                // this method is called.
                for (int i = 0; i < response.getStates().size(); i++) {
                    if (response.getStates().get(i).getId() == savedStateId) {
                        savedState.setId(i);
                        savedState.setName("" + response.getStates().get(i).getId());
                        break;
                    }
                }
                stateSpinner.setSelection(savedState.getId());
                stateId = savedState.getName();
            }
            // The saved state id text becomes the selected state, the same value found by the
            // lookup above when it matched.
            stateId = verificationResponse.getStateId();
            if (verificationResponse.getPanVerificationInfo().getComments() != null
                    && verificationResponse.getPanVerificationInfo().getIsRejected().equalsIgnoreCase("1")
                    && verificationResponse.getPanVerificationInfo().getComments().toString().trim().length() > 0) {
                panImageButton.setText("Update Pan Card Image");
            } else {
                panImageButton.setText("Upload Pan Card Image");
            }
            // An empty isVerified value means no PAN was ever submitted, so the form stays
            // editable for a first submission.
            if (verificationResponse.getPanVerificationInfo().getIsVerified().length() != 0) {
                // A non-empty name with neither flag set to "1" means the submission is pending,
                // so the review notice is shown.
                if (verificationResponse.getUserFullName().trim().length() != 0
                        && !verificationResponse.getPanVerificationInfo().getIsVerified().equalsIgnoreCase("1")
                        && !verificationResponse.getPanVerificationInfo().getIsRejected().equalsIgnoreCase("1")) {
                    showUnderReview(verificationResponse.getRevertTimeMessage());
                }
                // Verified and not rejected hides the form and shows only the card panel with the
                // number. Rejected keeps the form open with an "Update" button. Any other state
                // locks the form.
                if (verificationResponse.getPanVerificationInfo().getIsVerified().equalsIgnoreCase("1")
                        && !verificationResponse.getPanVerificationInfo().getIsRejected().equalsIgnoreCase("1")) {
                    detailsScroll.setVisibility(View.GONE);
                    panCardLayout.setVisibility(View.VISIBLE);
                    panNumberText.setText(verificationResponse.getPanNumber());
                } else if (verificationResponse.getPanVerificationInfo().getIsRejected().equalsIgnoreCase("1")) {
                    saveButton.setText("Update");
                    saveButton.setBackgroundColor(getResources().getColor(R.color.green));
                } else {
                    markSubmitted();
                }
            } else {
                saveButton.setText("SUBMIT FOR VERIFICATION");
            }
        }
    }

    /**
     * Disables every input and the image button and makes save unclickable, so a pending or
     * just-sent submission cannot be edited again in this view.
     */
    public final void markSubmitted() {
        saveButton.setText("Submitted");
        saveButton.setBackgroundColor(context.getResources().getColor(R.color.green));
        saveButton.setClickable(false);
        panNameInput.setEnabled(false);
        dobText.setEnabled(false);
        stateSpinner.setClickable(false);
        dobText.setTextColor(context.getResources().getColor(R.color.grey));
        stateSpinner.setEnabled(false);
        panImageButton.setEnabled(false);
        panNumberInput.setEnabled(false);
        panImageButton.setBackgroundResource(R.drawable.pandisbaleroundcorner);
    }

    /**
     * Handles both pickers. A gallery result must carry a data URI; a camera result carries none,
     * because the photo is written to the file prepared by createImageFile.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick leaves imagePath unchanged.
        if (requestCode == galleryRequestCode && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try {
                // Resolves the content URI to a file-system path, because the upload takes a path;
                // a null result is reported and the previous imagePath is kept.
                String realPath = FileUtils.getPath(context, data.getData());
                if (data.getData() == null || realPath == null) {
                    Toast.makeText(getActivity(), "Something went wrong please try again...", Toast.LENGTH_SHORT).show();
                } else {
                    imagePath = realPath;
                    String mimetype = FileUtils.getMimeType(context, data.getData());
                    // Accepts only MIME types containing "image/" or "application/pdf"; anything
                    // else empties imagePath, so save reports a missing image.
                    if (mimetype == null || !(mimetype.contains("image/") || mimetype.contains("application/pdf"))) {
                        Toast.makeText(context, "Please select image or pdf file...", Toast.LENGTH_SHORT).show();
                        panImageButton.setText("Upload Pan Card Image");
                        imagePath = "";
                        return;
                    }
                    // Decoding happens after imagePath is already set, so if it throws, the file
                    // still counts as chosen but the button text is not changed to "Pan Card
                    // Added".
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
                    if (bitmap == null) {
                        String substring = imagePath.substring(imagePath.lastIndexOf("/") + 1);
                        panImageButton.setText("Pan Card Added");
                        return;
                    }
                    panImageButton.setText("Pan Card Added");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == cameraRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // Reads back the "file:" URI stored by createImageFile; its path part is the
                    // local file to upload.
                    Uri uri = Uri.parse(VerificationActivity.panPhotoPath);
                    if (uri != null) {
                        imagePath = uri.getPath();
                        panImageButton.setText("Pan Card Added");
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each case builds a map from permission name to result. The requested permission is
        // entered as denied first, so an empty result arrays (as when the request is interrupted)
        // counts as a denial instead of a null lookup.
        Map<String, Integer> permissionsMap;
        switch (requestCode) {
            // 126 answers the camera request and 127 the storage request, matching the codes
            // passed to requestPermissions.
            case 126:
                permissionsMap = new HashMap<String, Integer>();
                permissionsMap.put("android.permission.CAMERA", PackageManager.PERMISSION_DENIED);

                // grantResults lines up with permissions by index, so each entry overwrites the
                // denied default for the same name.
                for(int i = 0; i < permissions.length; ++i) {
                    permissionsMap.put(permissions[i], Integer.valueOf(grantResults[i]));
                }
                if (permissionsMap.get("android.permission.CAMERA").intValue() == PackageManager.PERMISSION_GRANTED) {
                    this.openCamera();
                } else {
                    Toast.makeText(this.getContext(), "Camera Permission is Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case 127:
                permissionsMap = new HashMap();
                permissionsMap.put("android.permission.READ_EXTERNAL_STORAGE", Integer.valueOf(PackageManager.PERMISSION_DENIED));

                for(int i = 0; i < permissions.length; ++i) {
                    permissionsMap.put(permissions[i], Integer.valueOf(grantResults[i]));
                }
                if (permissionsMap.get("android.permission.READ_EXTERNAL_STORAGE").intValue() == PackageManager.PERMISSION_GRANTED) {
                    this.openFilePicker();
                } else {
                    Toast.makeText(this.getContext(), "READ_EXTERNAL_STORAGE Permission is Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Opens the camera straight away when the permission is already granted; otherwise it asks for
     * it with code 126, and onRequestPermissionsResult opens the camera after a grant.
     */
    public final void requestCameraPermission() {
        ArrayList permissionsNeeded = new ArrayList();
        ArrayList permissionsList = new ArrayList();
        // addPermissionIfMissing adds CAMERA to permissionsList whenever it is not granted, so the
        // size check below decides between asking and opening.
        if(!this.addPermissionIfMissing(permissionsList, "android.permission.CAMERA")) {
            permissionsNeeded.add("GPS");
        }
        if(permissionsList.size() > 0) {
            if(permissionsNeeded.size() > 0) {
                for(int i = 0; i < permissionsNeeded.size(); ++i) {
                    this.requestPermissions((String[])permissionsList.toArray(new String[permissionsList.size()]), 126);
                }
            } else {
                this.requestPermissions((String[])permissionsList.toArray(new String[permissionsList.size()]), 126);
            }
        } else {
            this.openCamera();
        }
    }

    /**
     * Adds the permission to the list whenever it is not granted. Returns false only when it is
     * not granted and no rationale should be shown; in every other case it returns true.
     */
    final boolean addPermissionIfMissing(List<String> permissionsList, String permission) {
        if (ContextCompat.checkSelfPermission(this.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            if (!this.shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        View root = getView();
        // Clears the static view references only if they still point at this instance's widgets,
        // so a newer instance that already replaced them keeps its own.
        if (root != null && dobText == root.findViewById(R.id.pan_dob_txt)) {
            dobText = null;
        }
        if (root != null && panNumberText == root.findViewById(R.id.panNumber)) {
            panNumberText = null;
        }
        super.onDestroyView();
    }

    /**
     * Fills in the context from the activity when onAttach has not set it, because toasts, dialogs
     * and markSubmitted use the field.
     */
    public void onResume() {
        super.onResume();
        if(this.context == null) {
            this.context = this.getActivity();
        }

    }

    public void onClick(View view) {
        boolean alert = true;

        // Only the image button and the save button are handled; both were registered with this
        // listener in onCreateView.
        switch(view.getId()) {
            case R.id.pan_image:
                final Dialog image = new Dialog(getContext());
                AlertDialog.Builder select = new AlertDialog.Builder(getActivity());
                select.setTitle("Choose Image");
                // Item 0 is the gallery and item 1 the camera. On Marshmallow and later each path
                // first goes through a runtime permission check. Below that, permissions are
                // granted at install time, so the picker opens directly.
                select.setItems(new CharSequence[]{"Gallery", "Camera"}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch(i) {
                            case 0:
                                // The gallery path needs READ_EXTERNAL_STORAGE; when it is missing
                                // the request uses code 127, and the picker opens from
                                // onRequestPermissionsResult.
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    ArrayList permissionsNeeded = new ArrayList();
                                    ArrayList permissionsList = new ArrayList();
                                    if(!addPermissionIfMissing(permissionsList, "android.permission.READ_EXTERNAL_STORAGE")) {
                                        permissionsNeeded.add("GPS");
                                    }
                                    if(permissionsList.size() > 0) {
                                        if(permissionsNeeded.size() > 0) {
                                            for(int index = 0; index < permissionsNeeded.size(); ++index) {
                                                requestPermissions((String[])permissionsList.toArray(new String[permissionsList.size()]), 127);
                                            }
                                        } else {
                                            requestPermissions((String[])permissionsList.toArray(new String[permissionsList.size()]), 127);
                                        }
                                    } else {
                                        openFilePicker();
                                    }
                                } else {
                                    openFilePicker();
                                }
                                break;
                            case 1:
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    requestCameraPermission();
                                } else {
                                    openCamera();
                                }
                        }

                    }
                });
                select.show();
                image.dismiss();
                break;
            case R.id.save:
                // Ignores taps while a progress dialog is still showing, which keeps a second
                // upload from starting during the first.
                if(progressDialog == null || !progressDialog.isShowing()) {
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage(context.getString(R.string.network_call));
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // Checks run in a fixed order: image chosen, name, PAN number, state, birth
                    // date, image not emptied. The first failure dismisses the progress dialog,
                    // shows its message and clears alert.
                    if(imagePath == null) {
                        CommonUtils.dismissProgress(progressDialog);
                        showErrorMessage(rootLayout, "", getString(R.string.pan_image));
                        alert = false;
                    } else if(CommonUtils.getTextLength(panNameInput) >= 4) {
                        // The number is upper-cased before matching, so "abcde1234f" passes as
                        // "ABCDE1234F". The pattern needs exactly five letters, four digits and a
                        // final letter.
                        if(CommonUtils.getTextLength(panNumberInput) > 0 && Pattern.compile("^[A-Z]{5}[0-9]{4}[A-Z]$").matcher(panNumberInput.getText().toString().toUpperCase()).matches()) {
                            // A state counts as chosen when stateId is neither null, empty nor
                            // "0".
                            if(stateId != null && !stateId.isEmpty() && !stateId.equalsIgnoreCase("0")) {
                                if(dobText.getText().toString().trim().length() <= 0) {
                                    CommonUtils.dismissProgress(progressDialog);
                                    showErrorMessage(rootLayout, "", "Please enter valid Date Of Birth");
                                    alert = false;
                                } else if(imagePath.isEmpty()) {
                                    CommonUtils.dismissProgress(progressDialog);
                                    showErrorMessage(rootLayout, "", getString(R.string.pan_image));
                                    alert = false;
                                }
                            } else {
                                CommonUtils.dismissProgress(progressDialog);
                                showErrorMessage(rootLayout, "", "Please select valid state");
                                alert = false;
                            }
                        } else {
                            CommonUtils.dismissProgress(progressDialog);
                            pan_no.setError("Please enter valid pan number");
                            alert = false;
                        }
                    } else {
                        CommonUtils.dismissProgress(progressDialog);
                        pan_name.setError("Please enter valid name");
                        alert = false;
                    }

                    // The submission runs in two steps. The file is uploaded first, and the
                    // details are saved only when the upload answers with text containing
                    // "successfull". The progress dialog stays up until one of the callbacks
                    // dismisses it.
                    if(alert) {
                        VerificationService req = verificationService;
                        String currentPanImage = imagePath;
                        // The upload result is treated as a String; any other outcome, including
                        // an error, shows "Please try again" and closes the progress dialog.
                        com.app.dream11.core.app.ResponseCallback uploadPanImage = new com.app.dream11.core.app.ResponseCallback() {
                                    @Override
                                    public void onError(Object error) {
                                        showErrorMessage(rootLayout, "", "Please try again");
                                        CommonUtils.dismissProgress(progressDialog);
                                    }

                                    @Override
                                    public void onSuccess(Object result) {
                                        String uploadedPanImage = (String) result;
                                        if(uploadedPanImage.contains("successfull")) {
                                            PanRequest panRequest = new PanRequest();
                                            // Builds the date from the static parts, not from the
                                            // displayed text. With a 1-based month and no zero
                                            // padding, a pick of 5 March 1990 is sent as
                                            // "1990-3-5".
                                            panRequest.setDateOfBirth(dobYear + "-" + dobMonth + "-" + dobDay);
                                            panRequest.setPanNumber(panNumberInput.getText().toString().toUpperCase());
                                            panRequest.setState(stateId);
                                            panRequest.setUserFullName(panNameInput.getText().toString());
                                            VerificationService verificationService = PanFragment.this.verificationService;
                                            com.app.dream11.core.app.ResponseCallback savePanRequest = new com.app.dream11.core.app.ResponseCallback() {
                                                        @Override
                                                        public void onError(Object error) {
                                                            CommonUtils.dismissProgress(progressDialog);
                                                            ErrorModel errorModel = (ErrorModel) error;
                                                            showErrorMessage(rootLayout, "", errorModel.getError().getMsgText());
                                                        }

                                                        @Override
                                                        public void onSuccess(Object result) {
                                                            ResponseBody response = (ResponseBody) result;
                                                            CommonUtils.dismissProgress(progressDialog);
                                                            try {
                                                                // The save response body is read as JSON, and its
                                                                // boolean "successfull" decides success. A body that
                                                                // fails to parse is only printed, and the progress
                                                                // dialog has already been dismissed above.
                                                                JSONObject object = new JSONObject(response.string());
                                                                if(object.getBoolean("successfull")) {
                                                                    showSuccessMessage(rootLayout, "", "Pan card details saved");
                                                                    showUnderReview(object.optString("revertTimeMessage"));
                                                                    markSubmitted();
                                                                    // After a successful save, an EventBus TabInfo with
                                                                    // index 3 is posted for subscribers outside this
                                                                    // fragment.
                                                                    TabInfo tabInfo = new TabInfo("", 3);
                                                                    EventBus.getDefault().post(tabInfo);
                                                                } else {
                                                                    showErrorMessage(rootLayout, "", "please try again");
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                        }
                                                    };
                                            DocumentUploader uploader = verificationService.apiService;


                                            // SavePanCallback gets the service and the callback
                                            // above. RetryCallback wraps it with an ApiCallWrapper
                                            // over the same uploader and is the callback passed to
                                            // enqueue on the savePan call.
                                            SavePanCallback callback = new SavePanCallback(verificationService, savePanRequest);
                                            RetryCallback retryCallback;
                                            retryCallback = new RetryCallback(
                                                    new ApiCallWrapper(uploader, callback));
                                            uploader.apiClient.getApi()
                                                    .savePan(panRequest)
                                                    .enqueue(retryCallback);
                                        } else {
                                            showErrorMessage(rootLayout, "", "Please try again");
                                            CommonUtils.dismissProgress(progressDialog);
                                        }

                                    }
                                };
                        // The upload sends the path captured before validation finished, with
                        // "pan" as the document kind, and reports back through UploadCallback to
                        // uploadPanImage.
                        DocumentUploader documentUploader = req.apiService;
                        UploadCallback uploadCallback = new UploadCallback(req, uploadPanImage);
                        documentUploader.uploadFile(currentPanImage, "pan", uploadCallback);
                    }
                }
                break;
        }

    }

    /**
     * Gives the camera a FileProvider content URI for the file from createImageFile, so the
     * full-size photo is written there. onActivityResult later reads the matching "file:" path
     * from VerificationActivity.panPhotoPath.
     */
    public final void openCamera() {
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri photoURI = FileProvider.getUriForFile(
                this.getContext(),
                "com.app.dream11.provider",
                this.createImageFile()
        );
        // "output" is the key of MediaStore.EXTRA_OUTPUT, which tells the capture activity where
        // to write the image.
        cameraIntent.putExtra("output", photoURI);
        this.startActivityForResult(cameraIntent, this.cameraRequestCode);
    }

    /**
     * Always the same file name in the external cache directory, so each capture overwrites the
     * last one. Its "file:" URI is stored in the static VerificationActivity.panPhotoPath, which
     * onActivityResult and onCreateView read back.
     */
    public final File createImageFile() {
        String timeStamp = (new SimpleDateFormat("yyyyMMdd_HHmmss")).format(new Date());

        File image = new File(this.getContext().getExternalCacheDir(), "FantasyLeague_Pan.jpg");
        StringBuilder uriBuilder = (new StringBuilder()).append("file:");

        String mCurrentPhotoPath = image.getAbsolutePath();
        VerificationActivity.panPhotoPath = uriBuilder.append(mCurrentPhotoPath).toString();
        return image;
    }

    /**
     * Accepts any MIME type from openable providers; the type is checked only after the result
     * comes back in onActivityResult. Without an app to handle the request, a toast is shown
     * instead.
     */
    public final void openFilePicker() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("*/*");
        intent.addCategory("android.intent.category.OPENABLE");
        try {
            this.startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), this.galleryRequestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.context, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Switches the status header to the pending style: the icon and rejection reason are hidden
     * and the title is centred at 18sp. The given message is shown below; a failure to load the
     * colour is printed, and the text is still set.
     */
    public final void showUnderReview(String reason) {
        icon.setVisibility(View.GONE);
        reasonView.setVisibility(View.GONE);
        statusTitleView.setGravity(Gravity.CENTER);
        statusTitleView.setTextSize(18.0F);

        try {
            statusTitleView.setTextColor(this.getResources().getColor(R.color.yellow_ver));
        } catch (Exception e) {
            e.printStackTrace();
        }

        statusTitleView.setText("Your PAN details are under review");
        statusMessageView.setText(reason);
        statusMessageView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens a date picker that starts at the stored birth date or today, and allows no day later
     * than exactly eighteen years ago. The chosen date is written into the static fields of
     * PanFragment.
     */
    public static final class DatePickerHelper implements DatePickerDialog.OnDateSetListener {
        public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
            PanFragment.dobYear = Integer.toString(year);
            PanFragment.dobMonth = Integer.toString(month + 1);
            PanFragment.dobDay = Integer.toString(day);
            // Rebuilds a Date from the strings (year offset 1900, 0-based month) only to format
            // the display text. For example, year 1990, month index 2, day 5 shows "05 Mar 1990".
            java.util.Date date = new java.util.Date(Integer.valueOf(PanFragment.dobYear).intValue() - 1900, Integer.valueOf(PanFragment.dobMonth).intValue() - 1, Integer.valueOf(PanFragment.dobDay).intValue());
            String text = DateFormat.format("dd MMM yyyy", date).toString();
            // Writes to whichever view the static field holds; it is cleared only in
            // onDestroyView.
            PanFragment.dobText.setText(text);
        }

        private Activity activity;
        Dialog dialog;

        public DatePickerHelper(Activity activity) {
            this.activity = activity;
            Calendar selectedDate = Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();
            int year = 0;
            int month = 0;
            int day = 0;
            // The stored date is used only when all three parts are set, so a partly set date
            // falls back to today.
            if (PanFragment.dobYear != null && PanFragment.dobDay != null && PanFragment.dobMonth != null) {
                year = Integer.valueOf(PanFragment.dobYear);
                // stored month is 1-based, the picker expects 0-based
                month = Integer.valueOf(PanFragment.dobMonth) - 1;
                day = Integer.valueOf(PanFragment.dobDay);
            } else {
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
            }

            DatePickerDialog dpd = new DatePickerDialog(activity, this, year, month, day);

            Calendar mindate = Calendar.getInstance();
            // Takes today's day and month eighteen years back and passes them to setMaxDate, so no
            // date after that day can be picked.
            mindate.set(mindate.get(Calendar.YEAR) - 18, mindate.get(Calendar.MONTH), mindate.get(Calendar.DAY_OF_MONTH));

            dpd.getDatePicker().setMaxDate(mindate.getTimeInMillis());
            dialog = dpd;
        }
    }
}
