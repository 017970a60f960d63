/*
 * Ties the register button to a checkbox. Checking it enables the button with the selector
 * background, and unchecking it disables the button with the shape background, so registration
 * needs the box ticked.
 */
package com.renrabex.order;

import android.widget.CompoundButton;

/**
 * 按钮可用/不可用选择监听器
 */
class RegisterCheckListener
        implements CompoundButton.OnCheckedChangeListener
{

    final RegisterActivity activity;

    RegisterCheckListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.registerButton.setEnabled(true);
            this.activity.registerButton
                    .setBackgroundResource(R.drawable.selector_login_register);
        } else {
            this.activity.registerButton.setEnabled(false);
            this.activity.registerButton.setBackgroundResource(R.drawable.shape_login_register);
        }
    }

}
