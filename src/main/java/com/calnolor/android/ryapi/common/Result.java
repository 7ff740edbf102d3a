/*
 * Base result that carries an optional ErrorDesc: a null error means success, so isSuccess and
 * hasError always return opposite values.
 */
package com.calnolor.android.ryapi.common;

import android.content.Context;
import android.widget.Toast;

public class Result {
    protected ErrorDesc error;

    public boolean isSuccess() {
        return this.error == null;
    }

    public boolean hasError() {
        return this.error != null;
    }

    public ErrorDesc getError(){return error;}

    public void setError(ErrorDesc errorDesc) {
        this.error = errorDesc;
    }

    /**
     * Returns true only when a toast was actually shown, so a caller can stop on the error path
     * with one check.
     */
    public boolean toastError(Context context){
        boolean bool = false;
        if (error != null){
            Toast.makeText(context, getError().getDesc(), Toast.LENGTH_SHORT).show();
            bool = true;
        }
        return bool;
    }

}
