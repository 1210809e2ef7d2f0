/*
 * Shows an app-update screen built from an AppUpdate passed as the "data" extra: a title, a banner
 * image, a bullet list of upgrade messages and an update button. A forced update hides the cancel
 * icon and ignores Back, so the update button is the only way on. In the free build the button
 * opens the Play Store. Otherwise it downloads the APK, first asking for storage permission with
 * request code 126 on Android M and later, and onRequestPermissionsResult starts the download once
 * the permission is granted. Starting a download closes this screen.
 */
package com.app.dream11.Dream11;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.dream11.Model.AppUpdate;
import com.app.dream11.NewHome.HomeActivity;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.DreamRecyclerView;
import com.app.dream11.Utils.CommonUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class VersionUpdateActivity extends Activity {


    private DreamRecyclerView pointsList;
    private String[] upgradeMessages;
    private CustomTextView newVersionText;
    private Button updateButton;
    /**
     * When true, neither the cancel icon nor Back can close the screen.
     */
    private boolean forceUpdate;
    private String upgradeTitle = "";
    private ImageView cancelIcon;
    private String appVersion;
    private String appUrl;
    private String imageUrl;

    ImageView bannerImage;
    AppUpdate appUpdate;
    /**
     * Each row shows one upgrade message, bound by its index into upgradeMessages.
     */
    private RecyclerView.Adapter<PointViewHolder> pointsAdapter = new RecyclerView.Adapter<PointViewHolder>() {
        @Override
        public void onBindViewHolder(PointViewHolder holder, int position) {
            final String point = upgradeMessages[position];
            holder.pointText.setText(point);

        }

        @Override
        public PointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(VersionUpdateActivity.this);
            View pointView = inflater.inflate(R.layout.layout_version_bullet_point, null);
            PointViewHolder holder = new PointViewHolder(pointView);
            return holder;

        }

        @Override
        public int getItemCount() {
            // Reads the count from appUpdate, which onCreate sets before the adapter is attached
            // to the list.
            return appUpdate.getUpgradeMessage().length;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_update);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Integer arithmetic trims 15% of the screen width: on a 1080-pixel display marginSize is
        // 16200, 16200 / 100 is 162, and the window becomes 918 pixels wide.
        int marginSize = 15 * getWindow().getWindowManager().getDefaultDisplay().getWidth();
        params.width = getWindow().getWindowManager().getDefaultDisplay().getWidth() - (marginSize / 100);
        getWindow().setAttributes(params);

        // Everything the screen shows comes from this extra; it must be present, because the
        // getters below are called on it without a check.
        appUpdate = (AppUpdate) getIntent().getSerializableExtra("data");
        this.appVersion = appUpdate.getAppVersion();
        this.upgradeTitle = appUpdate.getUpgradeMessageTitle();
        this.forceUpdate = appUpdate.getForceUpdate();
        this.upgradeMessages = appUpdate.getUpgradeMessage();
        this.appUrl = appUpdate.getAppUrl();
        this.imageUrl = appUpdate.getImageUrl();
        pointsAdapter.notifyDataSetChanged();

        newVersionText = (CustomTextView) findViewById(R.id.text_new_version);
        pointsList = (DreamRecyclerView) findViewById(R.id.list_version_points);
        updateButton = (Button) findViewById(R.id.action_version_update);
        cancelIcon = (ImageView) findViewById(R.id.action_cancel_version_update);
        bannerImage = (ImageView) findViewById(R.id.image);
        newVersionText.setText(this.upgradeTitle);
        // Glide loads the banner asynchronously, tied to this activity's lifecycle.
        Glide.with(VersionUpdateActivity.this)
                .load(imageUrl)
                .into(bannerImage);

        pointsList.setLayoutManager(new LinearLayoutManager(this));
        pointsList.setAdapter(pointsAdapter);
        // A forced update removes the cancel icon; otherwise tapping it just finishes the
        // activity.
        if (forceUpdate) {
            cancelIcon.setVisibility(View.GONE);
        } else {
            cancelIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        updateButton.setOnClickListener(updateClickListener);
    }

    private View.OnClickListener updateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                /* Open play store */
            if (CommonUtils.isFreeVersion())
                CommonUtils.openPlayStore(VersionUpdateActivity.this);
            else {

                // Runtime permission checks exist only from Android M; below that, storage
                // permission is granted at install time and the download starts at once.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    List<String> deniedPermissionsList = new ArrayList<>();
                    List<String> permissionsNeeded = new ArrayList<>();

                    boolean isStorageAllowed = true;
                    // Storage is always requested when not granted; the rationale check only
                    // decides whether it is also listed as denied.
                    if (ContextCompat.checkSelfPermission(VersionUpdateActivity.this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        permissionsNeeded.add(WRITE_EXTERNAL_STORAGE);
                        // shouldShowRequestPermissionRationale is false both before the first
                        // request and after the user chose not to be asked again, so either case
                        // marks storage as denied.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)) {
                            isStorageAllowed = false;
                        }
                    }

                    if (!isStorageAllowed) {
                        deniedPermissionsList.add("STORAGE");
                    }

                    // Both branches make the same request with code 126, and the loop runs at most
                    // once because only storage can be in the denied list. The result arrives in
                    // onRequestPermissionsResult.
                    if (permissionsNeeded.size() > 0) {
                        if (deniedPermissionsList.size() > 0)
                            for (int i = 0; i < deniedPermissionsList.size(); i++) {
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                    VersionUpdateActivity.this.requestPermissions(permissionsNeeded.toArray(new String[permissionsNeeded.size()]), 126);
                                }
                            }
                        else {
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                VersionUpdateActivity.this.requestPermissions(permissionsNeeded.toArray(new String[permissionsNeeded.size()]), 126);
                            }
                        }
                    } else {
                        // Storage is already granted, so the download starts straight away.
                        downloadApp(appUrl);
                    }
                } else
                    downloadApp(appUrl);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Swallowing Back during a forced update keeps the user on this screen.
        if (forceUpdate) return;
        super.onBackPressed();
    }

    final class PointViewHolder extends RecyclerView.ViewHolder {
        TextView pointText;

        public PointViewHolder(View itemView) {
            super(itemView);
            pointText = (TextView) itemView.findViewById(R.id.text_version_update_point);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 126: {
                // Storage is seeded with PERMISSION_DENIED. If the result arrays come back
                // empty, storage counts as denied and no download starts.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);

                // Each returned permission overwrites its seeded entry with the actual grant
                // result.
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Only a grant starts the download, which then closes this screen; a denial keeps
                // the screen open and shows a toast.
                if (perms.get(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    downloadApp(appUrl);
                } else {
                    Toast.makeText(this, "Storage Permission is Denied", Toast.LENGTH_SHORT).show();
                }

            }
            break;
            default:
                // Request codes other than 126 go to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * With an empty URL nothing happens and the screen stays open. Otherwise an ApkDownloadTask
     * built with HomeActivity.instance gets the URL, and this activity finishes.
     */
    private void downloadApp(String pcUrl) {
        if (pcUrl.toString().length() > 0) {
            ApkDownloadTask apkDownloadTask = new ApkDownloadTask(HomeActivity.instance);
            apkDownloadTask.execute(pcUrl);
            finish();
        }
    }
}
