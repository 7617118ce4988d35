/*
 * Connects ChatFragment's fields to its inflated view. The send button, message box and list are
 * found by id and cast to their types, and the send button gets a click listener that calls
 * sendMsg. The no-network text is read from resources. A missing id or a view of the wrong type
 * throws during binding.
 */
package com.lanmedex.followapp_core.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmedex.alfarabefollowapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public class ChatFragment_ViewBinding implements Unbinder {

  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    View view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'sendMsg'");
    target.send = Utils.castView(view, R.id.send, "field 'send'",  MaterialButton.class);
    // The debouncing listener ignores clicks that arrive before the main thread runs its next
    // queued task, so a fast double tap calls sendMsg once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMsg();
      }
    });

    target.editTextMsg = Utils.castView(Utils.findRequiredView(source, R.id.editTextMsg, "field 'editTextMsg'"), R.id.editTextMsg, "field 'editTextMsg'",  TextInputEditText.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'",  RecyclerView.class);
    Context context = source.getContext();
    target.no_net = context.getResources().getString(R.string.no_net);
  }

  /**
   * Empty, so the fragment keeps its view references and the click listener stays attached after
   * unbinding.
   */
  @Override
  public void unbind() {
  }
}
