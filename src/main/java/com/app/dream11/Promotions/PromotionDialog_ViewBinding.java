/*
 * Binds the six PromotionDialog view fields from a source view by id and clears them again on
 * unbind. Each lookup uses findRequiredViewAsType, which throws when the id is missing or the view
 * has another type, so a layout change that drops or retypes one of these views fails at bind
 * time.
 */
package com.app.dream11.Promotions;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomButton;
import com.app.dream11.UI.CustomTextView;

public class PromotionDialog_ViewBinding<T extends PromotionDialog> implements Unbinder {
    protected T target;

    public PromotionDialog_ViewBinding(T target, View source) {
        this.target = target;
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field \'cancel\'", ImageView.class);
        target.action1 = Utils.findRequiredViewAsType(source, R.id.action1, "field \'action1\'", CustomButton.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field \'image\'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field \'title\'", CustomTextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field \'desc\'", CustomTextView.class);
        target.mainRel = Utils.findRequiredViewAsType(source, R.id.mainRel, "field \'mainRel\'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        target.cancel = null;
        target.action1 = null;
        target.image = null;
        target.title = null;
        target.desc = null;
        target.mainRel = null;
        this.target = null;
    }
}
