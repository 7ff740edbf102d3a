package com.calnolor.android.config;

import android.content.Context;

import com.bumptech.glide.load.b.b.g;
import com.bumptech.glide.load.b.b.i;

/**
 * 用作 Glide 的统一配置
 */
public class RYGlideModule implements com.bumptech.glide.e.a_2 {
    @Override
    public void a(Context context, com.bumptech.glide.f_2 builder) {
        //修改内存缓存大小为默认的 0.8f
        i calculator = new i(context);
        // The two values read from the calculator are each scaled to 80% and truncated. For
        // example, 10,000,001 becomes 8,000,000.
        int width = calculator.a();
        int height = calculator.b();
        builder.a(new g((int) (width * 0.8)));
        builder.a(new com.bumptech.glide.load.b.a.f_2((int) (height * 0.8)));
    }

    @Override
    public void a(Context context, com.bumptech.glide.e_2 glide) {

    }
}
