/*
 * Builds a compound view from the player_type_indicator layout, with a circular image, a circular
 * count label and a title label, and has ButterKnife bind them. Each setter passes styling or
 * content straight to one child. Clicks on the main container go to the registered ObjectCallback
 * along with that container's tag, so setTags and setOnCustomClickListener should both be called
 * before the view is clicked.
 */
package com.app.dream11.UI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class PlayerTypeIndicator extends RelativeLayout {
    @BindView(R.id.image)
    CircularImageView image;
    @BindView(R.id.count)
    CircularTextView count;
    @BindView(R.id.type)
    CustomTextView type;
    @BindView(R.id.main)
    RelativeLayout main;
    ObjectCallback customClickListener;

    public PlayerTypeIndicator(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.player_type_indicator, this);
        // Binding must follow inflation, because ButterKnife finds the children by id among the
        // views that inflate just added.
        ButterKnife.bind(this);
    }

    public void setOnCustomClickListener(ObjectCallback customCallback) {
        this.customClickListener = customCallback;
    }

    @OnClick(R.id.main)
    public void onClick(View v) {
        // A listener must be set before the first click. The callback gets the clicked view's tag:
        // the boxed Integer from setTags, or null if no tag was set.
        customClickListener.onObjectResult(v.getTag());
    }

    public void setTags(int tag) {
        // The int is boxed to an Integer, and that object is what onClick later passes to the
        // callback.
        this.main.setTag(tag);
    }

    public void setImageBorderWidth(float width) {
        this.image.setBorderWidth(width);
    }

    public void setImageBorderColor(int color) {
        this.image.setBorderColor(color);
    }

    public void setTextBorderWidth(int width) {
        this.count.setStrokeWidth(width);
    }

    public void setTextStrokeColor(int color) {
        this.count.setStrokeColor(color);
    }

    public void setText(int number) {
        // Concatenation turns the number into its decimal text, so 7 becomes "7".
        this.count.setText("" + number);
    }

    public void setTextSolidColor(int color) {
        this.count.setSolidColor(color);
    }

    public void setTextColor(int color) {
        this.count.setTextColor(color);
    }

    public void setTitleTextColor(int color) {
        this.type.setTextColor(color);
    }

    public void setTitleText(String title) {
        this.type.setText(title);
    }

    public void setPlayerTypeImage(int resourceID) {
        this.image.setImageResource(resourceID);
    }
}
