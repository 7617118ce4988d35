/*
 * Shows an about screen with a version label, a contact address and a website link. Tapping the
 * address opens an email chooser, and tapping the link opens a browser. A map takes a third of the
 * display height and marks one fixed location, titled with the com_name string. ButterKnife fills
 * the email and ver fields and wires both clicks once the layout is set. The map is configured in
 * onMapReady after getMapAsync delivers it.
 */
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
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Map;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import app.followapp.data.ApiUrls;

public class AboutActivity extends FragmentActivity implements OnMapReadyCallback {
    @BindView(R.id.email)
    public TextView email;
    @BindView(R.id.ver)
    public TextView ver;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        LatLng location = new LatLng(33.53603, 36.29911);
        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        MarkerOptions marker = new MarkerOptions();
        marker.position(location);
        marker.title(getString(R.string.com_name));
        googleMap.addMarker(marker);
        // newLatLng centres the camera on the marker and keeps the map's current zoom level.
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(location));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView, because the bound views come from the inflated
        // layout.
        ButterKnife.bind(this);
        int height = getWindowManager().getDefaultDisplay().getHeight();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
//INITIALIZE VERSION
        ver.setText("2.1.1");
//MAP
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map gets a third of the display height in pixels, so a 1920-pixel display gives 640,
        // and its width fills the parent.
        int h = height / 3;
        params.height = h;
        // requireView throws an IllegalStateException if the map fragment has no view yet.
        mapFragment.requireView().setLayoutParams(params);
        mapFragment.getMapAsync(this);
    }

    @OnClick(R.id.website)
    public void visitWeb() {
        String urlString = ApiUrls.getRequestUrl;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/"));
        startActivity(intent);
    }

    @OnClick(R.id.email)
    public void senEmail() {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        // The rfc822 type limits the chooser to apps that handle email, and the recipient is
        // whatever text the email label shows.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email.getText().toString()});
        startActivity(Intent.createChooser(intent, getString(R.string.send_email)));
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context sends this activity's view inflation through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
