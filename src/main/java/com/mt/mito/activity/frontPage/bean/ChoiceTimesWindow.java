/*
 * Shows a full-width popup where the user picks one of 27 time buttons spread over six RadioGroups
 * and one of fifteen tabs, and caches each pick through TokenUtils under "startTime" and "date" as
 * soon as it is made. The constructor's three setup steps depend on their order: inflation sets
 * mView and the content view, which both the button wiring and the tab building read. Each group
 * listener first clears the other five groups, whose own listeners then repaint their buttons as
 * unselected; it then repaints its own group from the checked state. The activity behind is dimmed
 * to half opacity from construction onward, and confirm, cancel or any other dismissal restores
 * it. Only the confirm click reaches the caller's listener.
 */
package com.mt.mito.activity.frontPage.bean;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.mt.mito.R;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.utils.DateUtil;

import java.util.ArrayList;

/**
 * 选择时间
 */
public class ChoiceTimesWindow extends PopupWindow {
    /**
     * Root of the inflated layout. Every findViewById in the class searches under it, and it is
     * also the content view, so getContentView() returns it.
     */
    private View mView;
    /**
     * The listeners divide the buttons by group: group1 repaints 1 to 5, group2 6 to 10, group3 11
     * to 15, group4 16 to 20, group5 21 to 25 and group6 only 26 and 27.
     */
    private RadioButton radioButton1, radioButton2, radioButton3, radioButton4, radioButton5, radioButton6, radioButton7, radioButton8, radioButton9, radioButton10,
            radioButton11, radioButton12, radioButton13, radioButton14, radioButton15, radioButton16, radioButton17, radioButton18, radioButton19, radioButton20,
            radioButton21, radioButton22, radioButton23, radioButton24, radioButton25, radioButton26, radioButton27;
    /**
     * date holds the label of the selected tab and is kept equal to the value last cached under
     * "date".
     */
    private String startTime, date;
    RadioGroup radioGroup1,radioGroup2,radioGroup3,radioGroup4,radioGroup5,radioGroup6;


    /**
     * The caller's listener is attached only to the confirm view, so cancelling never reaches it.
     * initView(context, itemsOnClick) must come first: it sets mView, which initView() searches,
     * and the content view, whose context tabLayout() uses for caching. Construction alone already
     * dims the activity, before any show call.
     */
    public ChoiceTimesWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        this.initView(context, itemsOnClick);
        this.initView();
        this.tabLayout();
    }

    @SuppressLint({"InflateParams", "UseCompatLoadingForColorStateLists"})
    private void initView(Activity context, View.OnClickListener itemsOnClick) {
        // Inflating with a null parent drops the layout root's own layout params, so the window's
        // size comes from the setWidth and setHeight calls below.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.jb_choice_time_window, null);
        // The listener receives only the clicked view. This class has no getter for the picks; it
        // writes them to the TokenUtils cache instead.
        mView.findViewById(R.id.toCreateFleet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller's listener acts on the choice first. Restoring the alpha here
                // duplicates what the dismiss listener does, so the activity returns to full
                // opacity either way.
                itemsOnClick.onClick(view);
                ChoiceTimesWindow.this.dismiss();
                backgroundAlpha(context, 1f);
            }
        });

        // Cancel dismisses without calling the caller's listener. Values already cached under
        // "startTime" or "date" stay cached, because picks are written when tapped, not on
        // confirm.
        TextView cancelTv = mView.findViewById(R.id.share_cancle);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
                backgroundAlpha(context, 1f);
            }
        });

        // The inflated view becomes the content view; the width spans the parent and the height
        // wraps the content.
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable window takes key input, such as the back key, while it is shown.
        this.setFocusable(true);
        this.setTouchable(true);
        // The transparent ColorDrawable gives the window a background without painting anything
        // over the layout.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);
        // The dim is applied here, at construction, rather than when the window is shown.
        backgroundAlpha(context,0.5f);
        // This covers dismissals that bypass both buttons, such as the back key, so the activity
        // returns to alpha 1 however the window closes.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context,1f);
            }
        });
    }

    /**
     * Changes the alpha of the caller's activity window, not of the popup: 0.5f makes it half
     * transparent and 1f fully opaque. The edited attributes take effect only once they are passed
     * back through setAttributes. FLAG_DIM_BEHIND is added on every call, including the restoring
     * calls with 1f, and nothing here clears it.
     */
    public void backgroundAlpha(Activity context,float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * Needs mView, so it runs after initView(context, itemsOnClick). It looks up the 27 buttons
     * and the six groups and gives each group a listener of the same shape: clear the other
     * groups, then repaint every button of this group.
     */
    public void initView() {
        radioButton1 = mView.findViewById(R.id.radioButton1);
        radioButton2 = mView.findViewById(R.id.radioButton2);
        radioButton3 = mView.findViewById(R.id.radioButton3);
        radioButton4 = mView.findViewById(R.id.radioButton4);
        radioButton5 = mView.findViewById(R.id.radioButton5);
        radioButton11 = mView.findViewById(R.id.radioButton11);
        radioButton12 = mView.findViewById(R.id.radioButton12);
        radioButton13 = mView.findViewById(R.id.radioButton13);
        radioButton14 = mView.findViewById(R.id.radioButton14);
        radioButton15 = mView.findViewById(R.id.radioButton15);
        radioButton16 = mView.findViewById(R.id.radioButton16);
        radioButton17 = mView.findViewById(R.id.radioButton17);
        radioButton18 = mView.findViewById(R.id.radioButton18);
        radioButton19 = mView.findViewById(R.id.radioButton19);
        radioButton20 = mView.findViewById(R.id.radioButton20);
        radioButton21 = mView.findViewById(R.id.radioButton21);
        radioButton22 = mView.findViewById(R.id.radioButton22);
        radioButton23 = mView.findViewById(R.id.radioButton23);
        radioButton24 = mView.findViewById(R.id.radioButton24);
        radioButton25 = mView.findViewById(R.id.radioButton25);
        radioButton26 = mView.findViewById(R.id.radioButton26);
        radioButton27 = mView.findViewById(R.id.radioButton27);
        radioGroup1 = mView.findViewById(R.id.group1);
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // This must run before the repaint below. Clearing the other groups runs their
                // listeners nested inside this call with no checked button, so each of them
                // repaints all its buttons as unselected before this group repaints itself.
                clearOtherGroups(radioGroup, i);
                // The branch needs both the id match and isChecked. When i is the id of a button
                // being unchecked, or -1 for a cleared group, every branch falls to else: the
                // whole group is repainted unselected and "startTime" keeps its last value.
                if(i == radioButton1.getId()&&radioButton1.isChecked()) {
                    radioButton1.setBackgroundResource(R.drawable.button_radio_bc1);
                    radioButton1.setTextColor(Color.parseColor("#ffffff"));
                    // The six groups are separate RadioGroups; checking a button in one group
                    // clears the others, so "startTime" holds the one button left checked.
                    TokenUtils.cacheToken(getContentView().getContext(), "startTime", radioButton1.getText().toString());

                }else {
                    // The else branch runs for every unselected button on each change, so the
                    // group's look is rebuilt from the checked state rather than patched from the
                    // previous look.
                    radioButton1.setBackgroundResource(R.drawable.button_radio_bc);
                    radioButton1.setTextColor(Color.parseColor("#000000"));
                }
                if(i == radioButton2.getId()&&radioButton2.isChecked()) {
                    radioButton2.setBackgroundResource(R.drawable.button_radio_bc1);
                    radioButton2.setTextColor(Color.parseColor("#ffffff"));
                    TokenUtils.cacheToken(getContentView().getContext(), "startTime", radioButton2.getText().toString());

                }else {
                    radioButton2.setBackgroundResource(R.drawable.button_radio_bc);
                    radioButton2.setTextColor(Color.parseColor("#000000"));
                }
                if(i == radioButton3.getId()&&radioButton3.isChecked()) {
                    radioButton3.setBackgroundResource(R.drawable.button_radio_bc1);
                    radioButton3.setTextColor(Color.parseColor("#ffffff"));
                    TokenUtils.cacheToken(getContentView().getContext(), "startTime", radioButton3.getText().toString());

                }else {
                    radioButton3.setBackgroundResource(R.drawable.button_radio_bc);
                    radioButton3.setTextColor(Color.parseColor("#000000"));
                }
                if(i == radioButton4.getId()&&radioButton4.isChecked()) {
                    radioButton4.setBackgroundResource(R.drawable.button_radio_bc1);
                    radioButton4.setTextColor(Color.parseColor("#ffffff"));
                    TokenUtils.cacheToken(getContentView().getContext(), "startTime", radioButton4.getText().toString());

                }else {
                    radioButton4.setBackgroundResource(R.drawable.button_radio_bc);
                    radioButton4.setTextColor(Color.parseColor("#000000"));
                }
                if(i == radioButton5.getId()&&radioButton5.isChecked()) {
                    radioButton5.setBackgroundResource(R.drawable.button_radio_bc1);
                    radioButton5.setTextColor(Color.parseColor("#ffffff"));
                    TokenUtils.cacheToken(getContentView().getContext(), "startTime", radioButton5.getText().toString());

                }else {
                    radioButton5.setBackgroundResource(R.drawable.button_radio_bc);
                    radioButton5.setTextColor(Color.parseColor("#000000"));
                }
            }
        });
        // Buttons 6 to 10 are looked up after group1's listener is set but before group2's
        // listener is set. Listeners read these fields only when they fire, so the fields just
        // need assigning before the first check change.
        radioButton6 = mView.findViewById(R.id.radioButton6);
        radioButton7 = mView.findViewById(R.id.radioButton7);
        radioButton8 = mView.findViewById(R.id.radioButton8);
        radioButton9 = mView.findViewById(R.id.radioButton9);
        radioButton10 = mView.findViewById(R.id.radioButton10);
        radioGroup2 = mView.findViewById(R.id.group2);
        radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Example: radioButton3 in group1 is checked and the user taps radioButton7. Here
                // group1 is cleared and its listener repaints 1 to 5 unselected. Back in this
                // call, 7 gets button_radio_bc1 and white text, "startTime" becomes its text, and
                // 6, 8, 9 and 10 get button_radio_bc and black text.
                clearOtherGroups(radioGroup, i);
                if(i == radioButton6.getId()&&radioButton6.isChecked()) {
                    radioButton6.setBackgroundResource(R.drawable.button_radio_bc1);
                    radioButton6.setTextColor(Color.parseColor("#ffffff"));
                    TokenUtils.cacheToken(getContentView().getContext(), "startTime", radioButton6.getText().toString());

                }else {
                    radioButton6.setBackgroundResource(R.drawable.button_radio_bc);
                    radioButton6.setTextColor(Color.parseColor("#000000"));
                }
                if(i == radioButton7.getId()&&radioButton7.isChecked()) {
                    radioButton7.setBackgroundResource(R.drawable.button_radio_bc1);
                    radioButton7.setTextColor(Color.parseColor("#ffffff"));
                    TokenUtils.cacheToken(getContentView().getContext(), "startTime", radioButton7.getText().toString());

                }else {
                    radioButton7.setBackgroundResource(R.drawable.button_radio_bc);
                    radioButton7.setTextColor(Color.parseColor("#000000"));
                }
                if(i == radioButton8.getId()&&radioButton8.isChecked()) {
                    radioButton8.setBackgroundResource(R.drawable.button_radio_bc1);
                    radioButton8.setTextColor(Color.parseColor("#ffffff"));
                    TokenUtils.cacheToken(getContentView().getContext(), "startTime", radioButton8.getText().toString());

                }else {
                    radioButton8.setBackgroundResource(R.drawable.button_radio_bc);
                    radioButton8.setTextColor(Color.parseColor("#000000"));
                }
                if(i == radioButton9.getId()&&radioButton9.isChecked()) {
                    radioButton9.setBackgroundResource(R.drawable.button_radio_bc1);
                    radioButton9.setTextColor(Color.parseColor("#ffffff"));
                    TokenUtils.cacheToken(getContentView().getContext(), "startTime", radioButton9.getText().toString());

                }else {
                    radioButton9.setBackgroundResource(R.drawable.button_radio_bc);
                    radioButton9.setTextColor(Color.parseColor("#000000"));
                }
                if(i == radioButton10.getId()&&radioButton10.isChecked()) {
                    radioButton10.setBackgroundResource(R.drawable.button_radio_bc1);
                    radioButton10.setTextColor(Color.parseColor("#ffffff"));
                    TokenUtils.cacheToken(getContentView().getContext(), "startTime", radioButton10.getText().toString());

                }else {
                    radioButton10.setBackgroundResource(R.drawable.button_radio_bc);
                    radioButton10.setTextColor(Color.parseColor("#000000"));
                }
            }
        });
        // Groups 3 to 6 reuse buttons already looked up above, so no further findViewById calls
        // for buttons are needed before their listeners.
        radioGroup3 = mView.findViewById(R.id.group3);
        radioGroup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                clearOtherGroups(radioGroup, i);
                if(i == radioButton11.getId()&&radioButton11.isChecked()) {
                    radioButton11.setBackgroundResource(R.drawable.button_radio_bc1);
                    radioButton11.setTextColor(Color.parseColor("#ffffff"));
                    TokenUtils.cacheToken(getContentView().getContext(), "startTime", radioButton11.getText().toString());

                }else {
                    radioButton11.setBackgroundResource(R.drawable.button_radio_bc);
                    radioButton11.setTextColor(Color.parseColor("#000000"));
                }
                if(i == radioButton12.getId()&&radioButton12.isChecked()) {
                    radioButton12.setBackgroundResource(R.drawable.button_radio_bc1);
                    radioButton12.setTextColor(Color.parseColor("#ffffff"));
                    TokenUtils.cacheToken(getContentView().getContext(), "startTime", radioButton12.getText().toString());

                }else {
                    radioButton12.setBackgroundResource(R.drawable.button_radio_bc);
                    radioButton12.setTextColor(Color.parseColor("#000000"));
                }
                if(i == radioButton13.getId()&&radioButton13.isChecked()) {
                    radioButton13.setBackgroundResource(R.drawable.button_radio_bc1);
                    radioButton13.setTextColor(Color.parseColor("#ffffff"));
                    TokenUtils.cacheToken(getContentView().getContext(), "startTime", radioButton13.getText().toString());

                }else {
                    radioButton13.setBackgroundResource(R.drawable.button_radio_bc);
                    radioButton13.setTextColor(Color.parseColor("#000000"));
                }
                if(i == radioButton14.getId()&&radioButton14.isChecked()) {
                    radioButton14.setBackgroundResource(R.drawable.button_radio_bc1);
                    radioButton14.setTextColor(Color.parseColor("#ffffff"));
                    TokenUtils.cacheToken(getContentView().getContext(), "startTime", radioButton14.getText().toString());

                }else {
                    radioButton14.setBackgroundResource(R.drawable.button_radio_bc);
                    radioButton14.setTextColor(Color.parseColor("#000000"));
                }
                if(i == radioButton15.getId()&&radioButton15.isChecked()) {
                    radioButton15.setBackgroundResource(R.drawable.button_radio_bc1);
                    radioButton15.setTextColor(Color.parseColor("#ffffff"));
                    TokenUtils.cacheToken(getContentView().getContext(), "startTime", radioButton15.getText().toString());

                }else {
                    radioButton15.setBackgroundResource(R.drawable.button_radio_bc);
                    radioButton15.setTextColor(Color.parseColor("#000000"));
                }
            }
        });
        radioGroup4 = mView.findViewById(R.id.group4);
        radioGroup4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                clearOtherGroups(radioGroup, i);
                if(i == radioButton16.getId()&&radioButton16.isChecked()) {
                    radioButton16.setBackgroundResource(R.drawable.button_radio_bc1);
                    radioButton16.setTextColor(Color.parseColor("#ffffff"));
                    TokenUtils.cacheToken(getContentView().getContext(), "startTime", radioButton16.getText().toString());

                }else {
                    radioButton16.setBackgroundResource(R.drawable.button_radio_bc);
                    radioButton16.setTextColor(Color.parseColor("#000000"));
                }
                if(i == radioButton17.getId()&&radioButton17.isChecked()) {
                    radioButton17.setBackgroundResource(R.drawable.button_radio_bc1);
                    radioButton17.setTextColor(Color.parseColor("#ffffff"));
                    TokenUtils.cacheToken(getContentView().getContext(), "startTime", radioButton17.getText().toString());

                }else {
                    radioButton17.setBackgroundResource(R.drawable.button_radio_bc);
                    radioButton17.setTextColor(Color.parseColor("#000000"));
                }
                if(i == radioButton18.getId()&&radioButton18.isChecked()) {
                    radioButton18.setBackgroundResource(R.drawable.button_radio_bc1);
                    radioButton18.setTextColor(Color.parseColor("#ffffff"));
                    TokenUtils.cacheToken(getContentView().getContext(), "startTime", radioButton18.getText().toString());

                }else {
                    radioButton18.setBackgroundResource(R.drawable.button_radio_bc);
                    radioButton18.setTextColor(Color.parseColor("#000000"));
                }
                if(i == radioButton19.getId()&&radioButton19.isChecked()) {
                    radioButton19.setBackgroundResource(R.drawable.button_radio_bc1);
                    radioButton19.setTextColor(Color.parseColor("#ffffff"));
                    TokenUtils.cacheToken(getContentView().getContext(), "startTime", radioButton19.getText().toString());

                }else {
                    radioButton19.setBackgroundResource(R.drawable.button_radio_bc);
                    radioButton19.setTextColor(Color.parseColor("#000000"));
                }
                if(i == radioButton20.getId()&&radioButton20.isChecked()) {
                    radioButton20.setBackgroundResource(R.drawable.button_radio_bc1);
                    radioButton20.setTextColor(Color.parseColor("#ffffff"));
                    TokenUtils.cacheToken(getContentView().getContext(), "startTime", radioButton20.getText().toString());

                }else {
                    radioButton20.setBackgroundResource(R.drawable.button_radio_bc);
                    radioButton20.setTextColor(Color.parseColor("#000000"));
                }
            }
        });
        radioGroup5 = mView.findViewById(R.id.group5);
        radioGroup5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                clearOtherGroups(radioGroup, i);
                if(i == radioButton21.getId()&&radioButton21.isChecked()) {
                    radioButton21.setBackgroundResource(R.drawable.button_radio_bc1);
                    radioButton21.setTextColor(Color.parseColor("#ffffff"));
                    TokenUtils.cacheToken(getContentView().getContext(), "startTime", radioButton21.getText().toString());

                }else {
                    radioButton21.setBackgroundResource(R.drawable.button_radio_bc);
                    radioButton21.setTextColor(Color.parseColor("#000000"));
                }
                if(i == radioButton22.getId()&&radioButton22.isChecked()) {
                    radioButton22.setBackgroundResource(R.drawable.button_radio_bc1);
                    radioButton22.setTextColor(Color.parseColor("#ffffff"));
                    TokenUtils.cacheToken(getContentView().getContext(), "startTime", radioButton22.getText().toString());

                }else {
                    radioButton22.setBackgroundResource(R.drawable.button_radio_bc);
                    radioButton22.setTextColor(Color.parseColor("#000000"));
                }
                if(i == radioButton23.getId()&&radioButton23.isChecked()) {
                    radioButton23.setBackgroundResource(R.drawable.button_radio_bc1);
                    radioButton23.setTextColor(Color.parseColor("#ffffff"));
                    TokenUtils.cacheToken(getContentView().getContext(), "startTime", radioButton23.getText().toString());

                }else {
                    radioButton23.setBackgroundResource(R.drawable.button_radio_bc);
                    radioButton23.setTextColor(Color.parseColor("#000000"));
                }
                if(i == radioButton24.getId()&&radioButton24.isChecked()) {
                    radioButton24.setBackgroundResource(R.drawable.button_radio_bc1);
                    radioButton24.setTextColor(Color.parseColor("#ffffff"));
                    TokenUtils.cacheToken(getContentView().getContext(), "startTime", radioButton24.getText().toString());

                }else {
                    radioButton24.setBackgroundResource(R.drawable.button_radio_bc);
                    radioButton24.setTextColor(Color.parseColor("#000000"));
                }
                if(i == radioButton25.getId()&&radioButton25.isChecked()) {
                    radioButton25.setBackgroundResource(R.drawable.button_radio_bc1);
                    radioButton25.setTextColor(Color.parseColor("#ffffff"));
                    TokenUtils.cacheToken(getContentView().getContext(), "startTime", radioButton25.getText().toString());

                }else {
                    radioButton25.setBackgroundResource(R.drawable.button_radio_bc);
                    radioButton25.setTextColor(Color.parseColor("#000000"));
                }
            }
        });
        // group6's listener handles only two buttons; a check in it still clears all five other
        // groups through clearOtherGroups.
        radioGroup6 = mView.findViewById(R.id.group6);
        radioGroup6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                clearOtherGroups(radioGroup, i);
                if(i == radioButton26.getId()&&radioButton26.isChecked()) {
                    radioButton26.setBackgroundResource(R.drawable.button_radio_bc1);
                    radioButton26.setTextColor(Color.parseColor("#ffffff"));
                    TokenUtils.cacheToken(getContentView().getContext(), "startTime", radioButton26.getText().toString());

                }else {
                    radioButton26.setBackgroundResource(R.drawable.button_radio_bc);
                    radioButton26.setTextColor(Color.parseColor("#000000"));
                }
                if(i == radioButton27.getId()&&radioButton27.isChecked()) {
                    radioButton27.setBackgroundResource(R.drawable.button_radio_bc1);
                    radioButton27.setTextColor(Color.parseColor("#ffffff"));
                    TokenUtils.cacheToken(getContentView().getContext(), "startTime", radioButton27.getText().toString());

                }else {
                    radioButton27.setBackgroundResource(R.drawable.button_radio_bc);
                    radioButton27.setTextColor(Color.parseColor("#000000"));
                }
            }
        });
    }

    /**
     * Clears every group but checked once its button i is really checked, so one time is chosen
     * across all six. A group also reports the id of a button it unchecks, hence the isChecked test.
     */
    private void clearOtherGroups(RadioGroup checked, int i) {
        // Returning early for -1 or for a button that is not checked also stops the nested
        // listener calls caused by clearCheck below from clearing groups again. One real pick
        // therefore clears each other group once, with no recursion beyond one level. The id comes
        // from this group, so the lookup finds one of its own buttons.
        if (i == -1 || !((RadioButton) checked.findViewById(i)).isChecked()) {
            return;
        }
        // The groups are looked up by id on every call rather than read from the radioGroup
        // fields, and the group that reported is skipped by reference comparison.
        for (int id : new int[]{R.id.group1, R.id.group2, R.id.group3, R.id.group4, R.id.group5, R.id.group6}) {
            RadioGroup group = mView.findViewById(id);
            if (group != checked) {
                // clearCheck notifies the group's listener even when nothing in it is checked, so
                // an already empty group is still repainted unselected.
                group.clearCheck();
            }
        }
    }

    /**
     * Each selectRadioBtn method reads its group's checked id, looks that button up in mView and
     * gives it the selected background and white text, without writing "startTime".
     */
    private void selectRadioBtn1(){
        radioGroup2 = mView.findViewById(R.id.group1);
        int radioButtonId =  radioGroup2.getCheckedRadioButtonId();
        RadioButton rb = mView.findViewById(radioButtonId);
        if (rb.isChecked()) {
            rb.setBackgroundResource(R.drawable.button_radio_bc1);
            rb.setTextColor(Color.parseColor("#ffffff"));
        }
    }
    private void selectRadioBtn2(){
        radioGroup2 = mView.findViewById(R.id.group2);
        int radioButtonId =  radioGroup2.getCheckedRadioButtonId();
        RadioButton rb = mView.findViewById(radioButtonId);
        if (rb.isChecked()) {
            rb.setBackgroundResource(R.drawable.button_radio_bc1);
            rb.setTextColor(Color.parseColor("#ffffff"));
        }
    }
    private void selectRadioBtn3(){
        radioGroup3 = mView.findViewById(R.id.group3);
        int radioButtonId =  radioGroup3.getCheckedRadioButtonId();
        RadioButton rb = mView.findViewById(radioButtonId);
        if (rb.isChecked()) {
            rb.setBackgroundResource(R.drawable.button_radio_bc1);
            rb.setTextColor(Color.parseColor("#ffffff"));
        }
    }
    private void selectRadioBtn4(){
        radioGroup4 = mView.findViewById(R.id.group4);
        int radioButtonId =  radioGroup4.getCheckedRadioButtonId();
        RadioButton rb = mView.findViewById(radioButtonId);
        if (rb.isChecked()) {
            rb.setBackgroundResource(R.drawable.button_radio_bc1);
            rb.setTextColor(Color.parseColor("#ffffff"));
        }
    }
    private void selectRadioBtn5(){
        radioGroup5 = mView.findViewById(R.id.group5);
        int radioButtonId =  radioGroup5.getCheckedRadioButtonId();
        RadioButton rb = mView.findViewById(radioButtonId);
        if (rb.isChecked()) {
            rb.setBackgroundResource(R.drawable.button_radio_bc1);
            rb.setTextColor(Color.parseColor("#ffffff"));
        }
    }
    private void selectRadioBtn6(){
        radioGroup6 = mView.findViewById(R.id.group6);
        int radioButtonId =  radioGroup6.getCheckedRadioButtonId();
        RadioButton rb = mView.findViewById(radioButtonId);
        if (rb.isChecked()) {
            rb.setBackgroundResource(R.drawable.button_radio_bc1);
            rb.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Uses getContentView() for the cache context, so it must run after initView(context,
     * itemsOnClick) has set the content view.
     */
    public void tabLayout() {
        TabLayout tabLayout = mView.findViewById(R.id.tabLayout);
        ArrayList<String> tabList = new ArrayList<String>();
        DateUtil util = new DateUtil();
        // Fifteen successive next() calls on one fresh DateUtil give the tab labels in order, so
        // tab 0 carries the first value returned.
        for (int i = 0; i < 15; i++) {
            tabList.add(util.next());
        }
        // Tabs are added in list order, so tab index i shows tabList.get(i).
        for (int i = 0; i < tabList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabList.get(i)));
        }
        // TabLayout selects the first tab added, but the listener is registered only afterwards,
        // so that selection fires no callback. Caching tab 0 here makes "date" match the visible
        // selection from the start.
        date = tabList.get(0);
        TokenUtils.cacheToken(getContentView().getContext(), "date", date);
        // Scrollable mode lets the fifteen tabs run past the screen width and scroll sideways
        // instead of being squeezed to fit.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every selection overwrites both the field and the cached "date". The cache
                // therefore holds the last tab picked even if the window is later cancelled.
                date = "" + tab.getText();
                TokenUtils.cacheToken(getContentView().getContext(), "date", date);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does nothing, because its label is already the cached
            // "date".
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
