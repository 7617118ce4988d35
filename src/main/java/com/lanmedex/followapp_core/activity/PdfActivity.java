/*
 * Shows one document sent in the launching intent: the date, title and text extras fill three text
 * views. The PDF named by the "img_name" extra is read from the app cache, or else it is
 * downloaded through a Retrofit service built for that one call. onCreate chooses between these
 * paths and hands a network fetch to PdfDownloadCallback, which receives this activity and so can
 * reach its public view fields. The options menu either saves the same remote file to the public
 * Downloads folder through DownloadManager or shares the texts with a link. isInsideDirectory
 * checks both the cache file and the download name against paths that leave their folder.
 */
package com.lanmedex.followapp_core.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lanmedex.alfarabefollowapp.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;

import app.followapp.answer.PdfCloseListener;
import app.followapp.answer.PdfDownloadCallback;

import app.followapp.api.PdfApi;
import app.followapp.api.ServiceDefaults;

import app.followapp.data.ApiUrls;
import app.followapp.data.NetworkDialogHelper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PdfActivity extends AppCompatActivity {
    /**
     * Relative path of the remote PDF, taken from the "img_url" extra. It is passed to
     * PdfApi.fetch against the url_prefix_img base, and the menu actions append it to that same
     * prefix.
     */
    public String pdfUrl;

    public PDFView pdfView;
    public Toolbar toolbar;
    public ProgressBar progressBar;
    public NetworkDialogHelper connectivity;
    public TextView feedText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        pdfView= (PDFView)findViewById(R.id. pdf_view);
        progressBar = findViewById(R.id.progress_bar);
        connectivity=NetworkDialogHelper.getInstance(this);
        TextView textViewDate=(TextView)findViewById(R.id.textViewDate);
        // Every getExtras() call here assumes the intent carries a bundle; without one, these
        // calls throw NullPointerException.
        textViewDate.setText(getIntent().getExtras().getString("date"));
        feedText=(TextView)findViewById(R.id.textViewFeed);
        String title= getIntent().getExtras().getString("title");
        String date= getIntent().getExtras().getString("date");
        feedText.setText( getIntent().getExtras().getString("title"));
        TextView textViewContent= (TextView)findViewById(R.id.textViewContent);
        textViewContent.setText( getIntent().getExtras().getString("news"));
        pdfUrl= getIntent().getExtras().getString("img_url");
        toolbar=(Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(10f);

        //      BACK BUTTON
        toolbar.setNavigationOnClickListener(new PdfCloseListener(this, 0));
        // View.setElevation exists only from API 21, hence the version check; the action bar
        // elevation above goes through the support library on all versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            toolbar.setElevation(8);
        }
        setTitle(getIntent().getExtras().getString("title"));
        // A toolbar keeps only one navigation listener, so the PdfCloseListener with argument 1
        // set just below replaces the one with argument 0 set earlier.
        setSupportActionBar(toolbar);
        //      BACK BUTTON
        toolbar.setNavigationOnClickListener(new PdfCloseListener(this, 1));


        // When offline, only a toast is shown: neither the cache nor the network is tried, even if
        // a cached copy exists.
        if(!connectivity.isNetworkAvailable()){
            Toast.makeText(getApplicationContext(),getString(R.string.no_net),Toast.LENGTH_SHORT).show();
        }else{

            // The cache file is named after the document's file, so each document has its own entry.
            final File localFile = new File(getCacheDir(), getIntent().getExtras().getString("img_name"));

            // A file name containing path segments such as "../" can resolve outside the cache
            // directory; such a file is neither read nor fetched.
            if (!isInsideDirectory(getCacheDir(), localFile)) {
                // The file is skipped entirely; only the spinner is hidden.
                progressBar.setVisibility(View.GONE);
            }
            else if (localFile.exists()) {
                // An existing cached copy is rendered straight from disk without any network call.
                progressBar.setVisibility(View.GONE);
                pdfView
                        .fromFile(localFile).load();
            }
            else {
                // The PDF view is hidden and the spinner shown while enqueue runs the call
                // asynchronously. onCreate returns before the file arrives, and the result goes to
                // PdfDownloadCallback.
                PdfApi pdfApi=createPdfServie();
                pdfView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                pdfApi.fetch( pdfUrl).enqueue(new PdfDownloadCallback(this));

            }
        }
    }
    /**
     * Builds the PdfApi service on the image base URL with an OkHttp client that times out
     * connect, write and read after 30 seconds each and retries failed connections. The pool
     * allows zero idle connections, so a connection is not kept for reuse once its call ends.
     * Redirects between HTTPS and HTTP are not followed.
     */
    private PdfApi createPdfServie() {
        String baseUrl = ApiUrls.url_prefix_img;

        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .connectionPool(new ConnectionPool(0, 300000L, TimeUnit.SECONDS))
                .followSslRedirects(false)
                .hostnameVerifier(ServiceDefaults.hostnameVerifier)
                .build();

        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();

        return retrofit.create(PdfApi.class);

    }

    /**
     * Tells whether file lies under base after both are resolved with getCanonicalPath, which
     * removes "." and ".." segments and follows symbolic links. The appended separator keeps a
     * sibling such as /cache2/a.pdf from matching base /cache, and makes base itself count as
     * outside. Example: base /data/cache with name "../x.pdf" resolves to /data/x.pdf, which fails
     * the prefix test. An IOException while resolving counts as outside.
     */
    private static boolean isInsideDirectory(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_pdf, menu);
        // Returning true makes the menu inflated from menu_pdf appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        final int id = item.getItemId();


        switch (id){
            case R.id.action_save:
                // Runtime permission checks apply only from API 23; below that, the check is
                // skipped and the download goes ahead.
                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if (checkSelfPermission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        String[] permissionRequest = new String[1];
                        permissionRequest[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                        requestPermissions(permissionRequest, 101);
                        // break leaves the switch and reaches the final return, so this tap starts
                        // no download. A later tap, after the permission is granted, goes on to
                        // the save.
                        break;
                    }
                }

                DownloadManager downloadManager=(DownloadManager)getSystemService(DOWNLOAD_SERVICE);
                // The file URL is the site root followed by pdfUrl, e.g. root +
                // "docs/a.pdf".
                String url =ApiUrls.url_prefix_img+ pdfUrl;
                Uri uri = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // The saved name is the title extra plus ".pdf"; the destination set below
                // rebuilds the same name.
                String fileName = getIntent().getExtras().getString("title")+".pdf";
                File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                // A title that resolves outside Downloads, such as one with "../" segments, ends
                // the save silently while still reporting the item as handled.
                if (!isInsideDirectory(downloadsDir, new File(downloadsDir, fileName))) {
                    return true;
                }
                request.setTitle(fileName);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getIntent().getExtras().getString("title")+".pdf");
                // The notification stays visible during the download and after it completes. The
                // allowed networks are Wi-Fi and mobile, combined as a bit mask.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                // getSystemService can return null, in which case nothing is queued.
                if (downloadManager != null) {
                    downloadManager.enqueue(request);
                }
                return true;
            case R.id.action_share:
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share));
                String title= getIntent().getExtras().getString("title");
                String date= getIntent().getExtras().getString("date");
                String news= getIntent().getExtras().getString("news");

                // The shared text is the title, the date, a blank line, the news text, a blank
                // line and the file link. Only spaces in the path are encoded, so "docs/my
                // file.pdf" becomes "docs/my%20file.pdf".
                share.putExtra(Intent.EXTRA_TEXT, title+ "\n"+date+ "\n\n"+news+"\n\n"+ ApiUrls.url_prefix_img+pdfUrl.replace(" ", "%20") );
                Intent createChooser = Intent.createChooser(share, getString(R.string.share));
                createChooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(createChooser);
                return true;
        }


        // Unknown item IDs also return true, so every menu click is reported as handled here.
        return true;
    }
}
