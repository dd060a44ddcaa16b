/*
 * A hint row with an icon, a status icon, a title, a subtitle and an optional sub text, shown in
 * either a normal or an active look. initViews inflates the layout into this view and reads the
 * title, the description, both drawables and the starting state from XML attributes. applyState
 * then draws the matching look. setStatus switches the look later and redraws only when the state
 * really changes.
 */
package com.rennoren.cleaner.security.booster.boost.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.rennoren.cleaner.security.booster.boost.R;

public class PmsHintItemView extends ConstraintLayout {

    private ImageView iconView;
    private ImageView statusIconView;
    private TextView titleView;
    private TextView subtitleView;
    private Drawable normalDrawable;
    private Drawable activeDrawable;
    private boolean active = false;
    private TextView subTextView;

    public PmsHintItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        View root = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_per_hint_item, this, true).getRoot();
        iconView = root.findViewById(R.id.icon);
        statusIconView = root.findViewById(R.id.status_icon);
        titleView = root.findViewById(R.id.title);
        subtitleView = root.findViewById(R.id.subtitle);
        subTextView = root.findViewById(R.id.sub_text);

        if (attrs != null) {
            // The numeric indexes are positions in the PmsHintItemView styleable array, so they
            // must match that array's generated indexes. The recycle call in finally runs even if
            // a read throws.
            TypedArray a = context.getResources().obtainAttributes(attrs, R.styleable.PmsHintItemView);
            try {
                String title = a.getString(2);
                titleView.setText(title);
                String des = a.getString(0);
                subtitleView.setText(des);
                normalDrawable = a.getDrawable(4);
                activeDrawable = a.getDrawable(3);
                // A missing active attribute defaults to false, which gives the normal look.
                active = a.getBoolean(1, false);
            } finally {
                a.recycle();
            }
        }

        applyState();
    }

    /**
     * The active look shows the active drawable and the selected checkbox, and dims the title to
     * 0.3 alpha and the subtitle to 0.33. The normal look brings the title back to full alpha and
     * sets the subtitle to 0.6. If the drawable attribute for the current state was absent, the
     * icon is left empty.
     */
    private void applyState() {
        if (active) {
            iconView.setImageDrawable(activeDrawable);
            statusIconView.setImageResource(R.drawable.checkbox_pms_selected);
            titleView.setAlpha(0.3f);
            subtitleView.setAlpha(0.33f);
        } else {
            iconView.setImageDrawable(normalDrawable);
            statusIconView.setImageResource(R.drawable.ic_assi_close_expand);
            titleView.setAlpha(1);
            subtitleView.setAlpha(0.6f);
        }
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Sets the sub text and makes it visible. Nothing in this class hides it again.
     */
    public void setDesSubTextAndShow(@StringRes int textRes) {
        subTextView.setText(textRes);
        subTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the description in a smaller text size.
     *
     * @param spanned
     */
    public void setDesTextSmall(Spanned spanned) {
        // The unit is dp, so the size 12 scales with screen density but not with the user's font
        // scale.
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        subtitleView.setText(spanned);
    }

    /**
     * Skips the redraw when the state is unchanged.
     */
    public void setStatus(boolean active) {
        if (this.active != active) {
            this.active = active;
            applyState();
        }
    }

}
