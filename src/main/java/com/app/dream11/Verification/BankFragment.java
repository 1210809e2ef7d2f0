/*
 * Collects a user's bank account details and a proof document, checks them, and submits them for
 * verification through the host activity's VerificationService. onCreate reads a
 * FetchVerificationResponse from the arguments, and onCreateView binds the views and calls
 * refreshBankDetails. That method hides the form until the activity's static email, mobile and PAN
 * flags are all set, and otherwise fills it and picks a locked, editable, under-review or verified
 * layout. Typing an 11-character IFSC looks up the bank and branch. Save uploads the chosen file
 * first, then saves the details, and posts a TabInfo on EventBus when the server reports success.
 * The camera path is shared with the activity through the static
 * VerificationActivity.bankPhotoPath, and progressDialog is shared by every network callback.
 */
package com.app.dream11.Verification;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Model.BankRequest;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.FetchVerificationResponse;
import com.app.dream11.Model.IFSCRequest;
import com.app.dream11.Model.IFSCResponse;
import com.app.dream11.R;
import com.app.dream11.UI.CustomButton;
import com.app.dream11.UI.CustomEditTextView;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.app.ResponseCallback;

import de.greenrobot.event.EventBus;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onCreate from the "data" argument; may be null, in which case refreshBankDetails
     * leaves the form empty.
     */
    FetchVerificationResponse verificationResponse;

    @BindView(R.id.bank_name)
    TextInputLayout bank_name;
    @BindView(R.id.bank_no)
    TextInputLayout bank_no;
    /**
     * Confirmation copy of the account number; save compares it to bankNumberEdit ignoring case.
     */
    CustomEditTextView reBankNumberEdit;
    @BindView(R.id.re_bank_no)
    TextInputLayout re_bank_no;
    @BindView(R.id.bank_ifsc)
    TextInputLayout bank_ifsc;
    @BindView(R.id.bank_branch)
    TextInputLayout bank_branch;
    Button bankImageButton;
    /**
     * Tell onActivityResult whether a result came from the file chooser (1) or the camera (2);
     * these are separate from the permission request codes 126 and 127.
     */
    private int galleryRequestCode = 1, cameraRequestCode = 2;
    /**
     * Local path of the account proof. Save refuses to run while it is null or empty. It is set
     * from a gallery pick, the camera output path, or an existing photo found in onCreateView, and
     * reset to "" when the picked file is neither an image nor a PDF.
     */
    String filePath;
    /**
     * Borrowed from the host activity in onCreateView, so the fragment must be hosted by a
     * VerificationActivity or the cast fails.
     */
    VerificationService bankController;
    @BindView(R.id.txt2)
    CustomTextView txt2;
    @BindView(R.id.imageView21)
    ImageView imageView21;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.textView8)
    CustomTextView customTextView3;

    CustomTextView reasonText, numberText, bankNameText, ifscText, noticeText, reviewText, revertTimeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; a fragment created without arguments throws at
        // this line.
        verificationResponse = (FetchVerificationResponse) this.getArguments().getSerializable("data");
    }

    /**
     * Set in onAttach and set again from getActivity() in onResume if it is still null; dialogs,
     * toasts and resources use it.
     */
    Context context;

    @Override
    public void onAttach(Context context1) {
        super.onAttach(context1);
        context = context1;
    }

    CustomButton saveButton;

    @Override
    public void onStart() {
        super.onStart();
    }

    View rootLayoutView;
    RelativeLayout bankCard;
    RelativeLayout disableBankLayout;
    ScrollView bankDetailsScroll;
    CustomEditTextView bankNameEdit, bankNumberEdit, ifscEdit, branchEdit;

    /**
     * bankApiVerified is true only after a successful IFSC lookup and false after a failed one,
     * and it is sent with the save request. editMode is set when a rejected or problem record is
     * shown, and the first successful lookup clears it.
     */
    boolean bankApiVerified = false, editMode = false;
    int maxLength = 100;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayoutView = inflater.inflate(R.layout.accountver_fragment, null);
        // Binding must happen before any @BindView field (bank_name, txt2, rootView and so on) is
        // used below or in refreshBankDetails.
        ButterKnife.bind(this, rootLayoutView);
        bankImageButton = (Button) rootLayoutView.findViewById(R.id.bank_image);
        bankImageButton.setOnClickListener(this);
        // The same service instance serves the IFSC lookup, the file upload and the save in this
        // fragment.
        bankController = ((VerificationActivity) getActivity()).verificationRepository;

        saveButton = (CustomButton) rootLayoutView.findViewById(R.id.save);
        saveButton.setOnClickListener(this);

        bankNameEdit = (CustomEditTextView) rootLayoutView.findViewById(R.id.bank_name_txt);

        bankNumberEdit = (CustomEditTextView) rootLayoutView.findViewById(R.id.bank_no_txt);

        ifscEdit = (CustomEditTextView) rootLayoutView.findViewById(R.id.bank_ifsc_txt);

        branchEdit = (CustomEditTextView) rootLayoutView.findViewById(R.id.bank_branch_txt);

        reBankNumberEdit = (CustomEditTextView) rootLayoutView.findViewById(R.id.re_bank_no_txt);

        reasonText = (CustomTextView) rootLayoutView.findViewById(R.id.reason);

        bankCard = (RelativeLayout) rootLayoutView.findViewById(R.id.bankCard);

        bankDetailsScroll = (ScrollView) rootLayoutView.findViewById(R.id.bankDetails);

        numberText = (CustomTextView) rootLayoutView.findViewById(R.id.number);

        bankNameText = (CustomTextView) rootLayoutView.findViewById(R.id.bankName);

        ifscText = (CustomTextView) rootLayoutView.findViewById(R.id.ifsc);

        noticeText = (CustomTextView) rootLayoutView.findViewById(R.id.view14);

        reviewText = (CustomTextView) rootLayoutView.findViewById(R.id.view13);

        disableBankLayout = (RelativeLayout) rootLayoutView.findViewById(R.id.disableBank);

        revertTimeText = (CustomTextView) rootLayoutView.findViewById(R.id.view15);

        // Runs before the text watchers are attached, so the IFSC prefilled here does not start a
        // lookup. A later refresh from onEvent does, because by then the watchers are in place.
        refreshBankDetails();

        // Each of these watchers clears its field's error as soon as the text changes, so a
        // message from a failed save disappears while the user corrects it.
        bankNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bank_name.setError(null);
                bank_name.setErrorEnabled(false);
            }
        });
        reBankNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                re_bank_no.setError(null);
                re_bank_no.setErrorEnabled(false);
            }
        });
        ifscEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bank_ifsc.setError(null);
                bank_ifsc.setErrorEnabled(false);

                String ifscCode = ifscEdit.getText().toString();
                // A complete IFSC code has 11 characters; look up its bank and branch
                if (ifscCode.length() == 11) {
                    // Hide the keyboard, lock the editable fields and show the spinner, so the
                    // user cannot change the code while the lookup is running.
                    CommonUtils.hideKeyboard(getContext(), ifscEdit);
                    setFieldsEnabled(false);
                    showProgress();
                    bankController.getIFSCDetails(new IFSCRequest(ifscCode), new ResponseCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            IFSCResponse response = (IFSCResponse) object;
                            bankNameEdit.setText(response.getBankName());
                            branchEdit.setText(response.getBranch());
                            // In editMode the first lookup result unlocks the fields and clears
                            // the flag, so later lookups leave bank name and branch locked with
                            // the server's values.
                            if (editMode) {
                                setFieldsEnabled(true);
                                editMode = false;
                            } else {
                                setFieldsEnabled(false);
                            }
                            // The IFSC box is unlocked again after each lookup, so the user can
                            // type a different code, unless the record is under review.
                            if (!underReview) {
                                ifscEdit.setEnabled(true);
                            }

                            bankApiVerified = true;
                            com.app.dream11.Utils.CommonUtils.dismissProgress(progressDialog);
                        }

                        @Override
                        public void onError(Object object) {

                            ErrorModel error = (ErrorModel) object;
                            com.app.dream11.Utils.CommonUtils.dismissProgress(progressDialog);
                            // Failures change nothing while under review. Otherwise name and
                            // branch are cleared and unlocked for manual entry. For
                            // "BannedStateErrorCode" the state message is shown on the IFSC field
                            // and the name and branch layouts are disabled.
                            if (!underReview) {
                                bankNameEdit.setText("");
                                branchEdit.setText("");
                                setFieldsEnabled(true);
                                bankApiVerified = false;
                                if (error.getError().getMsgCode() != null && error.getError().getMsgCode().equals("BannedStateErrorCode")) {
                                    ifscEdit.setError(getString(R.string.state_not,error.getError().getMsgText()));
                                    bank_name.setEnabled(false);
                                    bank_branch.setEnabled(false);
                                }
                            }
                        }
                    });
                }
            }
        });
        bankNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                bank_name.setError(null);
                bank_name.setErrorEnabled(false);
            }
        });
        branchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bank_branch.setError(null);
                bank_branch.setErrorEnabled(false);
            }
        });

        // Restores a previously captured photo, for example when the view is rebuilt after the
        // camera returns. filePath is taken only if the file still exists on disk. The bitmap
        // decode is only a probe: success clears the button label, and an IOException leaves it as
        // it was.
        if (VerificationActivity.bankPhotoPath != null && VerificationActivity.bankPhotoPath.length() > 2) {
            Uri uri = Uri.parse(VerificationActivity.bankPhotoPath);
            if (uri.getPath() != null && new File(uri.getPath()).exists()) {
                filePath = uri.getPath();
            }

            try {
                MediaStore.Images.Media.getBitmap(this.getActivity().getContentResolver(), Uri.parse(VerificationActivity.bankPhotoPath));
                bankImageButton.setText("");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return rootLayoutView;
    }

    /**
     * Set by refreshBankDetails when a submitted record is awaiting review; stops the IFSC
     * callbacks from unlocking or clearing fields.
     */
    boolean underReview = false;

    /**
     * Gate first: unless all three static verification flags are true, only the disabled layout is
     * shown and nothing is filled. Otherwise the scroll form is shown and the rest fills it from
     * verificationResponse.
     */
    private void refreshBankDetails() {
        if((VerificationActivity.emailVerified && VerificationActivity.mobileVerified && VerificationActivity.panVerified)){
            bankDetailsScroll.setVisibility(View.VISIBLE);
            disableBankLayout.setVisibility(View.GONE);
            noticeText.setVisibility(View.GONE);
        }else{
            disableBankLayout.setVisibility(View.VISIBLE);
            bankDetailsScroll.setVisibility(View.GONE);
            return;
        }



        if (verificationResponse != null) {



            // A non-blank unverified reason means the earlier submission was rejected, so the
            // reason is shown above the form.
            if (verificationResponse.getBUnVerReason().toString().trim().length() > 0) {
                reasonText.setVisibility(View.VISIBLE);
                reasonText.setText(verificationResponse.getBUnVerReason());
            }

            bankNameEdit.setText(verificationResponse.getBankName());
            bankNumberEdit.setText(verificationResponse.getAccountNum());
            reBankNumberEdit.setText(verificationResponse.getAccountNum());
            ifscEdit.setText(verificationResponse.getIFSCCode());
            branchEdit.setText(verificationResponse.getBankBranch());


            // A non-empty server file path means a proof is already stored. The label asks to
            // update it when there is a rejection reason, otherwise it uses the add label.
            if (verificationResponse.getBankFilePath().length() > 0) {

                if (verificationResponse.getBUnVerReason().toString().trim().length() > 0) {

                    bankImageButton.setText("Update ACCOUNT PROOF");
                } else {

                    bankImageButton.setText(R.string.bank_img_add);
                }
            }
            // A non-empty bank name means details were submitted before. When neither the PAN nor
            // the bank record is rejected, the form is replaced by the under-review message and
            // revert time, and underReview is set.
            if (!verificationResponse.getBankName().equalsIgnoreCase("")) {
                if (verificationResponse.getPanVerificationInfo().getIsRejected().equalsIgnoreCase("1") || verificationResponse.getBankName().trim().length() == 0 || verificationResponse.getIsRejected().equalsIgnoreCase("1")) {

                } else {
                    String revertTimeStr = verificationResponse.getRevertTimeMessage();
                    txt2.setVisibility(View.GONE);
                    customTextView3.setVisibility(View.GONE);
                    imageView21.setVisibility(View.GONE);
                    reasonText.setVisibility(View.GONE);

                    // This code is for showing "under review" at the place of details.
                    reviewText.setVisibility(View.VISIBLE);
                    reviewText.setGravity(Gravity.CENTER);
                    reviewText.setTextSize(18);
                    reviewText.setTextColor(getContext().getResources().getColor(R.color.yellow_ver));
                    reviewText.setText("Your Bank details are under review");
                    revertTimeText.setText(revertTimeStr);
                    revertTimeText.setVisibility(View.VISIBLE);
                    underReview = true;
                }
                // Verified records show a card with the last four digits, e.g. "123456789012" has
                // length 12, so substring(8, 12) gives "9012". An account number shorter than four
                // characters would make substring throw.
                if (verificationResponse.getVerifiedStatus().equalsIgnoreCase("1")) {
                    bankDetailsScroll.setVisibility(View.GONE);
                    bankCard.setVisibility(View.VISIBLE);
                    bankNameText.setText(verificationResponse.getBankName());
                    ifscText.setText(verificationResponse.getIFSCCode());
                    numberText.setText((verificationResponse.getAccountNum()).substring(verificationResponse.getAccountNum().length() - 4, verificationResponse.getAccountNum().length()));
                } else if (verificationResponse.getIsBankIssue().equalsIgnoreCase("1") || verificationResponse.getPanVerificationInfo().getIsRejected().equalsIgnoreCase("1") || verificationResponse.getIsRejected().equalsIgnoreCase("1")) {

                    saveButton.setText("Update");
                    saveButton.setBackgroundColor(getResources().getColor(R.color.green));
                    editMode = true;
                    setFieldsEnabled(true);
                } else {
                    // Any other submitted state is fully locked as already submitted.
                    disableFields();
                    setFieldsEnabled(false);
                    editMode = false;
                }
            } else {
                // No bank name on record means nothing was submitted yet, so the form stays
                // editable with the submit label.
                saveButton.setText("SUBMIT FOR VERIFICATION");
            }
        }
    }

    /**
     * Handles both pickers. The gallery branch resolves a real path through FileUtils and accepts
     * only MIME types containing "image/" or "application/pdf". The camera branch uses the path
     * openCamera stored, because a capture with EXTRA_OUTPUT need not return data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String mimeType = null;
        Uri uri = null;

        if (requestCode == galleryRequestCode && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try {


                final String path = FileUtils.getPath(context, data.getData());

                if (data.getData() != null && path != null) {
                    // filePath is assigned before the type check, so if getBitmap throws below,
                    // the path stays set while the button label keeps its old text.
                    filePath = path;
                    mimeType = FileUtils.getMimeType(getContext(), data.getData());
                    if (mimeType != null && (mimeType.contains("image/") || mimeType.contains("application/pdf"))) {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getActivity().getContentResolver(), (data.getData()));
                        if (bitmap == null) {
                            bankImageButton.setText("Account Proof Added");
                        } else {
                            bankImageButton.setText("Account Proof Added");
                        }

                    } else {
                        Toast.makeText(getActivity(), "Please select image or pdf file...", Toast.LENGTH_SHORT).show();
                        bankImageButton.setText(R.string.bank_img_add);
                        filePath = "";
                    }
                } else {
                    Toast.makeText(getActivity(), "Something went wrong please try again...", Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
            try {
                // bankPhotoPath carries the "file:" prefix written by openCamera, so getPath()
                // yields the absolute file path again.
                uri = Uri.parse(VerificationActivity.bankPhotoPath);
                if (uri != null) {
                    filePath = uri.getPath();
                    bankImageButton.setText("Account Proof Added");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * bank_image opens a Gallery/Camera choice that asks for the matching runtime permission on
     * Android 6.0 and later. save validates the fields and runs the upload-then-save chain.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bank_image:
                final Dialog chooserDialog = new Dialog(getContext());
                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                CharSequence[] items = {"Gallery", "Camera"};
                builder.setTitle("Choose Image");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // code for choosing image from gallery
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    List<String> permissionsToask = new ArrayList<>();
                                    List<String> requiredPermissions = new ArrayList<>();

                                    if (!hasPermission(requiredPermissions, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                        permissionsToask.add("GPS");
                                    }

                                    if (requiredPermissions.size() > 0) {
                                        if (permissionsToask.size() > 0) {
                                            for (int i1 = 0; i1 < permissionsToask.size(); i1++) {
                                                requestPermissions(requiredPermissions.toArray(new String[requiredPermissions.size()]), 127);
                                            }
                                        } else {
                                            requestPermissions(requiredPermissions.toArray(new String[requiredPermissions.size()]), 127);
                                        }
                                    } else {
                                        openFileChooser();
                                    }
                                } else {
                                    openFileChooser();
                                }
                                break;
                            case 1:
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // Camera permission follows the same pattern through
                                    // requestCameraPermission with code 126.
                                    requestCameraPermission();
                                } else {
                                    openCamera();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                builder.show();
                chooserDialog.dismiss();
                break;
            case R.id.save:

                // While a spinner from an earlier tap or lookup is still showing, the tap is
                // ignored, which prevents duplicate uploads.
                if (progressDialog != null && progressDialog.isShowing()) {
                    return;
                }

                showProgress();


                // Stays true only when every check below passes. The checks run in order and stop
                // at the first failure, so only one error is shown per tap.
                boolean shouldNotUpload = true;
                bank_name.setError(null);
                bank_no.setError(null);
                re_bank_no.setError(null);
                bank_ifsc.setError(null);

                if (filePath == null || filePath.isEmpty()) {
                    showErrorMessage(rootView, "", "Please select account proof image");
                    com.app.dream11.Utils.CommonUtils.dismissProgress(progressDialog);
                    shouldNotUpload = false;
                } else if (com.app.dream11.Utils.CommonUtils.getTextLength(bankNameEdit) <= 0) {
                    bank_name.setError("Please enter valid bank name");
                    com.app.dream11.Utils.CommonUtils.dismissProgress(progressDialog);
                    shouldNotUpload = false;
                } else if (com.app.dream11.Utils.CommonUtils.getTextLength(bankNumberEdit) < 5) {
                    bank_no.setError("Please enter valid account number");
                    com.app.dream11.Utils.CommonUtils.dismissProgress(progressDialog);
                    shouldNotUpload = false;
                } else if (!reBankNumberEdit.getText().toString().equalsIgnoreCase(bankNumberEdit.getText().toString())) {
                    re_bank_no.setError("Please re-type valid account number");

                    com.app.dream11.Utils.CommonUtils.dismissProgress(progressDialog);
                    shouldNotUpload = false;
                } else if (com.app.dream11.Utils.CommonUtils.getTextLength(ifscEdit) != 11) {
                    bank_ifsc.setError("Please enter valid ifsc code");
                    // Unlocks the IFSC field, in case a lookup or locked state left it disabled,
                    // so the user can correct the code.
                    setFieldsEnabled(true);
                    com.app.dream11.Utils.CommonUtils.dismissProgress(progressDialog);
                    shouldNotUpload = false;

                } else if (com.app.dream11.Utils.CommonUtils.getTextLength(branchEdit) <= 0) {
                    bank_branch.setError("Please enter valid branch name");
                    com.app.dream11.Utils.CommonUtils.dismissProgress(progressDialog);
                    shouldNotUpload = false;

                }

                if (shouldNotUpload) {

                    // Two steps: the proof is uploaded under "bank", and only a response string
                    // containing "successfull" leads to saveBank. The spinner stays up across both
                    // calls and is dismissed in whichever callback ends the chain.
                    bankController.uploadFile(filePath, "bank", new ResponseCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            String stringResponse = (String) object;
                            if (stringResponse.contains("successfull")) {
                                BankRequest bankRequest = new BankRequest();
                                bankRequest.setAccountNumber(bankNumberEdit.getText().toString());
                                bankRequest.setBankBranch(branchEdit.getText().toString());
                                bankRequest.setBankName(bankNameEdit.getText().toString());
                                bankRequest.setIFSCCode(ifscEdit.getText().toString());
                                bankRequest.setIsBankApiVerified(bankApiVerified);
                                bankController.saveBank(bankRequest, new ResponseCallback() {
                                    @Override
                                    public void onSuccess(Object object) {
                                        ResponseBody response = (ResponseBody) object;
                                        com.app.dream11.Utils.CommonUtils.dismissProgress(progressDialog);

                                        try{

                                            // The save reply is read as JSON. A true "successfull"
                                            // locks the form and posts TabInfo("", 4) to EventBus
                                            // subscribers. A parse or read exception is only
                                            // printed, after the spinner is already gone.
                                            JSONObject jsonObject = new JSONObject(response.string());
                                            if(jsonObject.getBoolean("successfull")){
                                                showSuccessMessage(rootView, "", "Bank account details saved");
                                                disableFields();
                                                TabInfo info = new TabInfo("",4);
                                                EventBus.getDefault().post(info);
                                            }
                                            else{
                                                showErrorMessage(rootView, "", "please try again");
                                            }

                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onError(Object object) {
                                        com.app.dream11.Utils.CommonUtils.dismissProgress(progressDialog);
                                        ErrorModel errorModel = (ErrorModel) object;
                                        showErrorMessage(rootView, "", errorModel.getError().getMsgText());
                                    }
                                });
                            } else {
                                showErrorMessage(rootView, "", "Please try again");
                                com.app.dream11.Utils.CommonUtils.dismissProgress(progressDialog);
                            }
                        }

                        @Override
                        public void onError(Object object) {
                            com.app.dream11.Utils.CommonUtils.dismissProgress(progressDialog);
                            // Restores clicks on the save button after a failed upload.
                            saveButton.setClickable(true);
                            showErrorMessage(rootView, "", "Please try again");
                        }
                    });
                } else {
                    com.app.dream11.Utils.CommonUtils.dismissProgress(progressDialog);
                }
                break;
        }
    }

    /**
     * Toggles only the IFSC box and the bank name and branch layouts; the account number fields
     * and the image button keep their state.
     */
    private void setFieldsEnabled(boolean state) {
        ifscEdit.setEnabled(state);
        bank_name.setEnabled(state);
        bank_branch.setEnabled(state);
    }

    /**
     * Opens a chooser for any openable file. Type filtering happens afterwards in
     * onActivityResult, and the result arrives under galleryRequestCode.
     */
    public void openFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(
                    Intent.createChooser(intent, "Select a File to Upload"),
                    galleryRequestCode);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }

    public void openCamera() {
        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Context providerContext = getContext();
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            // The fixed file name in the external cache means each capture overwrites the previous
            // one. The path goes to the static bankPhotoPath so onActivityResult and a rebuilt
            // view can find it. The FileProvider authority must match the manifest, otherwise
            // getUriForFile throws and the exception is only printed.
            File capturedImageImage = new File(context.getExternalCacheDir(), "Example_Bank" + ".jpg");
            VerificationActivity.bankPhotoPath = "file:" + capturedImageImage.getAbsolutePath();
            Uri imageUri = FileProvider.getUriForFile(providerContext, "com.app.dream11.provider", capturedImageImage);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(cameraIntent, cameraRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Holds the most recently created spinner; every callback dismisses whatever this field points
     * to when it runs.
     */
    ProgressDialog progressDialog;

    /**
     * Builds a fresh non-cancelable spinner on each call, so the user must wait for the network
     * callback that dismisses it.
     */
    void showProgress() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(context.getString(R.string.network_call));
        progressDialog.setCancelable(false);
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * Locks every input, including the account numbers and the proof button, and makes save
     * unclickable; used once a submission is accepted or already pending.
     */
    public void disableFields() {
        saveButton.setText("submitted");
        saveButton.setBackgroundColor(context.getResources().getColor(R.color.green));
        saveButton.setClickable(false);
        bankNameEdit.setEnabled(false);
        ifscEdit.setEnabled(false);
        branchEdit.setEnabled(false);
        bankImageButton.setEnabled(false);
        bankNumberEdit.setEnabled(false);
        reBankNumberEdit.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (context == null) {
            context = getActivity();
        }
        // onResume can run several times, so registration is checked first. The matching
        // unregister in onStop means events arrive only while the fragment is resumed or started.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Re-runs the verification gate and refill, so the form can unlock after the activity's static
     * flags change.
     */
    public void onEvent(ResendEmailEvent event) {

        refreshBankDetails();


    }

    /**
     * Camera counterpart of the gallery check: a missing CAMERA permission leads to a request with
     * code 126, which onRequestPermissionsResult turns into openCamera on grant; a granted
     * permission opens the camera now.
     */
    public void requestCameraPermission() {

        List<String> requiredPermissions = new ArrayList<>();
        List<String> permissionsToask = new ArrayList<>();

        if (!hasPermission(requiredPermissions, Manifest.permission.CAMERA)) {

            permissionsToask.add("CAMERA");
        }

        // Whether a request is made depends only on requiredPermissions being non-empty; both
        // inner branches send the same array.
        if (requiredPermissions.size() > 0) {
            if (permissionsToask.size() > 0) {

                for (int i1 = 0; i1 < permissionsToask.size(); i1++) {
                    requestPermissions(requiredPermissions.toArray(new String[requiredPermissions.size()]), 126);
                }
            } else {
                requestPermissions(requiredPermissions.toArray(new String[requiredPermissions.size()]), 126);
            }
        } else {
            openCamera();
        }
    }

    /**
     * Adds the permission to requiredPermissions when it is not granted. It returns true when
     * granted or when a rationale should be shown, and false otherwise.
     */
    boolean hasPermission(List<String> requiredPermissions, String permission) {
        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            requiredPermissions.add(permission);

            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }


    /**
     * Each case starts the tracked permission as denied, so an empty result from a cancelled
     * request counts as a denial. E.g. permissions [CAMERA] with grantResults [GRANTED] overwrites
     * that default and opens the camera. Other request codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 126:

                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED);

                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                    openCamera();
                } else {
                    Toast.makeText(context, "Camera Permission is Denied", Toast.LENGTH_SHORT).show();
                }


                break;

            case 127:

                Map<String, Integer> permsMap = new HashMap<>();
                permsMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);

                for (int i = 0; i < permissions.length; i++)
                    permsMap.put(permissions[i], grantResults[i]);
                if (permsMap.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    openFileChooser();
                } else {
                    Toast.makeText(getContext(), "READ_EXTERNAL_STORAGE Permission is Denied", Toast.LENGTH_SHORT).show();
                }


                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
