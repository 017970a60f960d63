/*
 * Runs one tick of the captcha countdown on the UI thread.
 */
package com.renrabex.order;

/**
 * 倒计时按钮动作
 */
class CountdownRunnable
        implements Runnable
{

    final CountdownTask task;

    CountdownRunnable(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.captchaButton.setText(this.task.activity.countdownSeconds + "(s)");
        // The shown value is tested and then lowered. A value of 0 is shown and becomes -1, and
        // the next tick resets the button.
        if (this.task.activity.countdownSeconds-- < 0) {
            this.task.activity.resetCaptchaButton();
        }
    }

}
