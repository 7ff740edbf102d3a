/*
 * Lets the user type a hospital name and save it. The save click trims the text and shows a toast
 * if nothing is left; otherwise it posts a HospitalEvent carrying the name on the default EventBus
 * and closes the screen.
 */
package com.calnolor.android.ui.auth.complete;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.event.HospitalEvent;

import org.greenrobot.eventbus.EventBus;

public class AddHospitalActivity extends Activity {
    @BindView(R.id.et_add_hospital)
    EditText etAddHospital;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_hospital);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_add_save)
    public void onClick() {
        String hospital = etAddHospital.getText().toString().trim();
        // Whitespace-only input counts as empty because the text is trimmed first; for example, "
        // " becomes "" and only the toast is shown.
        if (TextUtils.isEmpty(hospital)){
            Toast.makeText(this,"请输入医院！",Toast.LENGTH_SHORT).show();
        }else{
            EventBus.getDefault().post(new HospitalEvent(hospital));
            finish();
        }
    }
}
