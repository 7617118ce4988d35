/*
 * Lists an exam's marks for the signed-in user. It reads the exam id from the ID extra and the
 * title from the title extra, then builds a query with QueryBuilder. Each matching row in the
 * local std_mng.db gives a subject, a maximum mark and a mark, which fill a MarkAdapter. All of
 * this runs once in onCreate, and a successful read closes the database.
 */
package com.lanmedex.followapp_core.activity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmedex.alfarabefollowapp.R;

import java.util.ArrayList;

import app.followapp.answer.LocaleActivity;

import app.followapp.data.NetworkDialogHelper;

import ui.adapter.ListDividerDecoration;
import ui.adapter.MarkAdapter;

import query.QueryBuilder;
import navigation.BackNavigationListener;
import session.SessionManager;
import model.Exam;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;

public class ExamActivity extends LocaleActivity {
    public SQLiteDatabase database;
    public Cursor cursor;
    public ArrayList<Exam> exams;
    public Exam currentExam;
    public Toolbar toolbar;
    public RecyclerView examList;
    public Context appContext;
    public String sqlQuery,examId;
    public SessionManager sessionManager;
    public static final int DEFAULT_INDEX = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(10);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) toolbar.setElevation(10);
        // The title extra both titles the action bar and fills txtTitle below.
        setTitle(getIntent().getExtras().getString("title"));
        Bundle examData = getIntent().getExtras();
        examId= examData.getString ("ID");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BackNavigationListener(this));
        appContext = getApplicationContext();
        sessionManager=SessionManager.getInstance(appContext);
        NetworkDialogHelper.getInstance(this);
        // std_mng.db is the same private database file that the answer screen reads.
        database = openOrCreateDatabase("std_mng.db",MODE_PRIVATE, null);
        ((TextView) findViewById(R.id.txtTitle))
                .setText(getIntent().getExtras().getString("title"));
        examList = (RecyclerView) findViewById(R.id.rv);
        examList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        examList.setLayoutManager(layoutManager);
        examList.addItemDecoration(new ListDividerDecoration(appContext, LinearLayoutManager.VERTICAL));
        try {
            // QueryBuilder returns the SQL text; the exam id and the user id are bound to it.
            sqlQuery = QueryBuilder.buildQuery(examId,sessionManager.getUserId());

            if (!database.isOpen()) {
                database = openOrCreateDatabase("std_mng.db", MODE_PRIVATE, null);
            }
            // Arguments bind in order, so the built query must take the exam id first and the user
            // id second.
            cursor = database.rawQuery(sqlQuery, new String[]{examId, sessionManager.getUserId()});
            exams = new ArrayList<>();
            // With no matching rows the list stays empty and the adapter shows nothing.
            if (cursor.moveToFirst()) {
                do {
                    currentExam = new Exam();
                    // Columns 2, 3 and 4 hold the subject, maximum mark and mark; columns 0 and 1
                    // are not read.
                    currentExam.subject = cursor.getString(2);
                    currentExam.mark = cursor.getString(4);
                    currentExam.maxMark = cursor.getString(3);
                    exams.add(currentExam);
                } while (cursor.moveToNext());
            }
            cursor.close();
            // Closing here leaves the field holding a closed database once the list is built.
            if (database.isOpen()) {
                database.close();
            }
            MarkAdapter markAdapter = new MarkAdapter(appContext, exams);
            // AlphaInAnimationAdapter wraps MarkAdapter so rows fade in as they appear.
            AlphaInAnimationAdapter alphaAdapter = new AlphaInAnimationAdapter(markAdapter);
            examList.setAdapter(alphaAdapter);
        } catch (Exception er) {
            Log.e("ig",er.getMessage());
        }
    }
}
