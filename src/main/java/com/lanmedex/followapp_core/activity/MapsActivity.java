package com.lanmedex.followapp_core.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.fragment.app.FragmentActivity;

import com.lanmedex.alfarabefollowapp.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Map screen with one marker titled com_name at fixed coordinates, set up the same way as the map
 * in AboutActivity.
 */
public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    public GoogleMap googleMap;


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Kept in a field so the map stays reachable after the callback; it is null until onMapReady runs.
        this.googleMap = googleMap;
        LatLng location = new LatLng(33.53603, 36.29911);
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        MarkerOptions marker = new MarkerOptions();
        marker.position(location);
        marker.title(getString(R.string.com_name));
        this.googleMap.addMarker(marker);
        this.googleMap.moveCamera(CameraUpdateFactory.newLatLng(location));
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady is called later with the map, not during onCreate.
        mapFragment.getMapAsync(this);
    }
}
