package com.lanmedex.followapp_core.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.fragment.app.FragmentActivity;

import com.lanmedex.alfarabefollowapp.R;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import o7.f_2;

import p4.d_2;

/**
 * Map screen with one marker titled com_name at fixed coordinates, set up the same way as the map
 * in AboutActivity.
 */
public class MapsActivity extends FragmentActivity implements n4.c_2 {

    public n4.a_2 googleMap;


    @Override
    public void g(n4.a_2 googleMap) {
        // Kept in a field so the map stays reachable after the callback; it is null until g runs.
        this.googleMap = googleMap;
        LatLng sydney = new LatLng(33.53603, 36.29911);
        try {
            ((o4.b_2) this.googleMap.a).k(4);
        } catch (RemoteException e) {
            throw new d_2(e);
        }
        p4.c_2 marker = new p4.c_2();
        marker.j = sydney;
        marker.k = getString(R.string.com_name);
        this.googleMap.a(marker);
        this.googleMap.b(n4.b_2.a(sydney));
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(f_2.a(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // g is called later with the map, not during onCreate.
        mapFragment.q0(this);
    }
}
