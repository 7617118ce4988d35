package com.lanmedex.followapp_core.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmedex.alfarabefollowapp.R;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.Map;

import o7.f_2;

import p4.d_2;

import app.followapp.data.ApiUrls;

public class AboutActivity extends FragmentActivity implements n4.c_2 {
    @BindView
    public TextView email;
    @BindView
    public TextView ver;

    @Override
    public void g(n4.a_2 googleMap) {
        LatLng sydney = new LatLng(33.53603, 36.29911);
        try {
            ((o4.b_2) googleMap.a).k(4);
        } catch (RemoteException e) {
            // A RemoteException is rethrown unchecked, so this callback never ends with a checked
            // exception.
            throw new d_2(e);
        }
        p4.c_2 marker = new p4.c_2();
        marker.j = sydney;
        marker.k = getString(R.string.com_name);
        googleMap.a(marker);
        googleMap.b(n4.b_2.a(sydney));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Map bindings = ButterKnife.a;
        // Binding must come after setContentView, because views are looked up in the decor view.
        ButterKnife.a(this, this.getWindow().getDecorView());
        int height = getWindowManager().getDefaultDisplay().getHeight();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
//INITIALIZE VERSION
        ver.setText("2.1.1");
//MAP
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map fragment view gets a third of the display height, for example 1920 px gives 640
        // px; its width matches the parent.
        int h = height / 3;
        params.height = h;
        mapFragment.P.setLayoutParams(params);
        mapFragment.q0(this);
    }

    @OnClick
    public void visitWeb() {
        String urlString = ApiUrls.getRequestUrl;
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/"));
        startActivity(i);
    }

    @OnClick
    public void senEmail() {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        // The recipient is whatever text the email view shows at the moment of the click.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email.getText().toString()});
        // A chooser is always shown, so the user picks the mail app.
        startActivity(Intent.createChooser(intent, getString(R.string.send_email)));
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(f_2.a(newBase));
    }

}
