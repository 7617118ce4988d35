/*
 * Shows the answers to one question and lets the user vote on them. onCreate reads the question
 * text and id from the launching intent and clears the adapter's static picks. With a network it
 * queues a request for the answers through AppController. Without one it lists the answers stored
 * in the _answer table and disables voting. The vote button posts the vote and then the answer
 * list, and listeners built with this activity receive each response. showProgress and
 * hideProgress keep a single loading dialog on screen across these requests.
 */
package com.lanmedex.followapp_core.activity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.adapter.AppController;

import java.util.ArrayList;

import app.followapp.answer.AnswerFailureListener;
import app.followapp.answer.AnswerListRequest;
import app.followapp.answer.AnswerResponseListener;
import app.followapp.answer.AnswerSavedListener;
import app.followapp.answer.AnswerStatusRequest;
import app.followapp.answer.AnswerUpdateListener;
import app.followapp.answer.LocaleActivity;
import app.followapp.answer.ProgressDismissListener;
import app.followapp.answer.ProgressHideListener;
import app.followapp.answer.QuestionSubmitRequest;

import app.followapp.data.ApiUrls;
import app.followapp.data.NetworkDialogHelper;

import ui.adapter.AnswerAdapter;
import ui.adapter.ListDividerDecoration;

import session.SessionManager;
import model.Answer;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import dialog.LoadingDialog;

public class AnswerActivity extends LocaleActivity{
    /**
     * These fields are static, so a second instance of this screen overwrites the values seen
     * through the class.
     */
    public static String userId , questionId;
    public RecyclerView answersList;
    public ArrayList<Answer> answers;
    public Answer currentAnswer;
    public Button voteButton;
    public LoadingDialog progressDialog;
    public Context appContext;
    public String markAnsweredSql;
    public NetworkDialogHelper networkChecker;
    public static SessionManager sessionManager;
    public SQLiteDatabase database;
    public Cursor cursor;
    public String sqlQuery;
    public Toolbar toolbar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setSupportActionBar(toolbar);
        // Elevation values here are in pixels.
        getSupportActionBar().setElevation(10);
        // The toolbar's own setElevation exists only from Lollipop, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) toolbar.setElevation(10);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        appContext = getApplicationContext();
        networkChecker = NetworkDialogHelper.getInstance(this);
        sessionManager = SessionManager.getInstance(appContext);
        userId = sessionManager.getUserId();
        toolbar.setTitle(getIntent().getStringExtra("question"));
        ((TextView) findViewById(R.id.textViewQuestion)).setText(getIntent().getStringExtra("question"));
        // questionId is both the argument of the requests and the Q_ID filter in loadAnswers.
        questionId = getIntent().getStringExtra("quesID");
        // The picks are static: none made on an earlier screen stands for this question's vote.
        AnswerAdapter.selectedAnswerId = null;
        AnswerAdapter.selectedButton = null;
        // The database is opened here and closed at the end of each successful loadAnswers, and
        // ensureDatabaseOpen reopens it when needed.
        database = openOrCreateDatabase("std_mng.db", MODE_PRIVATE, null);
        // The vote is posted only when a network is available. Both requests call showProgress,
        // which leaves the dialog alone if it is already showing.
        voteButton = (Button) findViewById(R.id.btn_vote);voteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(networkChecker.isNetworkAvailable()) {
                    vote(questionId);
                    sendAnswers();
                }else{
                    Toast.makeText(AnswerActivity.this, R.string.no_net,Toast.LENGTH_SHORT).show();
                }
            }
        });
        String message = getString(R.string.please_wait);
        // The dialog is not cancelable, so the user cannot dismiss it while a request runs;
        // hideProgress closes it.
        progressDialog = new LoadingDialog(this , message);
        progressDialog.setCancelable(false);
        answersList = (RecyclerView) findViewById(R.id.rvAns);
        answersList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        answersList.setLayoutManager(layoutManager);
        answersList.setItemAnimator(new DefaultItemAnimator());
        answersList.addItemDecoration(new ListDividerDecoration(appContext, LinearLayoutManager.VERTICAL));
        // When offline, the list comes from the local table with fromNetwork false, and the vote
        // button stays disabled for this screen.
        if(networkChecker.isNetworkAvailable()){
            getAnswers(questionId);
        }else{
            Toast.makeText(AnswerActivity.this, R.string.no_net,Toast.LENGTH_SHORT).show();
            loadAnswers(false);
            voteButton.setEnabled(false);
        }
    }

    /**
     * Posts a status request for quesID, tagged question in the shared queue.
     */
    private void vote(final String quesID){
        showProgress();
        // All three requests post to the same voting URL and differ only in request class,
        // listeners and tag.
        String url = "" + ApiUrls.votingUrl;
        AnswerStatusRequest req = new AnswerStatusRequest(this, Request.Method.POST, url , new AnswerResponseListener(AnswerActivity.this), new ProgressDismissListener(AnswerActivity.this), quesID);
        AppController.getInstance().addToRequestQueue(req,"question");
    }

    /**
     * Posts the answer list, which takes no question argument, tagged answer in the shared queue.
     */
    private void sendAnswers(){
        showProgress();
        String url = "" + ApiUrls.votingUrl;
        AnswerListRequest req = new AnswerListRequest(this, Request.Method.POST, url , new AnswerSavedListener(AnswerActivity.this), new ProgressHideListener(AnswerActivity.this));
        AppController.getInstance().addToRequestQueue(req,"answer");
    }

    /**
     * Requests the answers for quesID; AnswerUpdateListener and AnswerFailureListener each get
     * this activity to act on the result.
     */
    private void getAnswers(final String quesID){
        showProgress();
        final String url = "" + ApiUrls.votingUrl;
        QuestionSubmitRequest req = new QuestionSubmitRequest(this, Request.Method.POST, url ,
                new AnswerUpdateListener(AnswerActivity.this), new AnswerFailureListener(AnswerActivity.this), quesID);
        AppController.getInstance().addToRequestQueue(req,"TAG");
    }

    /**
     * Rebuilds the list from _answer rows for the current question and user. Column 1 is the text,
     * column 2 the id, and column 5 the checked flag, where only "1" means checked. Any
     * exception is swallowed and the previous adapter stays.
     */
    public final void loadAnswers(boolean fromNetwork){
        try{
            sqlQuery="SELECT * FROM _answer WHERE Q_ID = ? AND User_ID = ?;";
            // Reopens the database that the previous successful load closed; without this step a
            // second load would fail silently.
            ensureDatabaseOpen();
            // String.valueOf turns a null id into the text null, so rawQuery never receives a null
            // argument.
            cursor=database.rawQuery(sqlQuery,new String[]{String.valueOf(questionId), String.valueOf(sessionManager.getUserId())});
            answers = new ArrayList<>();
            // An empty result leaves answers empty, and the adapter is still replaced, which
            // clears the list.
            if (cursor.moveToFirst()) {
                do {
                    currentAnswer =new Answer();
                    currentAnswer.content = cursor.getString(1);
                    currentAnswer.id = cursor.getString(2);
                    cursor.getString(3);
                    // A null flag value counts as not checked.
                    if("1".equals(cursor.getString(5))){
                        currentAnswer.checked=true;
                    }else{
                        currentAnswer.checked=false;
                    }
                    answers.add(currentAnswer);
                } while (cursor.moveToNext());
            }
            cursor.close();
            if (database.isOpen()) {
                database.close();
            }
            AnswerAdapter answerAdapter = new AnswerAdapter(appContext, answers , fromNetwork);
            // AlphaInAnimationAdapter wraps the answer adapter so rows fade in as they are bound.
            AlphaInAnimationAdapter alphaAdapter = new AlphaInAnimationAdapter(answerAdapter);
            answersList.setAdapter(alphaAdapter);
        }catch (Exception e) {
            if (database.isOpen()) database.close();
        }
    }
    /**
     * Shows the dialog only if it is hidden, so overlapping requests share one dialog.
     */
    public final void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
    /**
     * This method is static and takes the activity, so code holding only a reference can close the
     * dialog. It does nothing if the dialog is already hidden.
     */
    public static void hideProgress(AnswerActivity answerActivity) {
        if (answerActivity.progressDialog.isShowing()) {
            answerActivity.progressDialog.dismiss();
        }
    }
    /**
     * Reopens std_mng.db only when a previous load has closed it; otherwise the open handle is
     * reused.
     */
    public final void ensureDatabaseOpen() {
        if (!database.isOpen()) {
            database = openOrCreateDatabase("std_mng.db", MODE_PRIVATE, null);
        }
    }
}
