/*
 * Click handler that closes the loading dialog it was given; if that dialog is null, the click
 * does nothing.
 */
package com.minevio.pay.wxapi;

import android.content.DialogInterface;

import com.minevio.pay.utils.LoadingDialog;

final class DismissClickListener implements DialogInterface.OnClickListener
{
    private final LoadingDialog dialog;

    DismissClickListener(LoadingDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }
}
