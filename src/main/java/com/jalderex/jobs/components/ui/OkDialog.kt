/*
 * Full-screen modal with a title, a message and one OK button. Chained setters that return the
 * dialog itself configure it.
 */
package com.jalderex.jobs.components.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.jalderex.jobs.R

class OkDialog(context: Context) : Dialog(context, R.style.FullScreenDialog) {
  private var title: String = ""
  private var message: CharSequence? = null
  private var onOkClick: () -> Unit = {}

  fun setTitleText(text: String): OkDialog {
    title = text
    return this
  }

  fun setMessage(text: CharSequence): OkDialog {
    message = text
    return this
  }

  fun setOnOkClick(listener: () -> Unit): OkDialog {
    onOkClick = listener
    return this
  }

  /**
   * The stored values are read only here, so the setters must be called before the dialog is first
   * shown.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.dialog_ok_modal)
    // Back presses and outside taps cannot close the dialog. The OK button runs onOkClick and then
    // dismisses it.
    setCancelable(false)
    findViewById<View>(R.id.okButton).setOnClickListener {
      onOkClick()
      dismiss()
    }

    findViewById<TextView>(R.id.okModalHeader).text = title
    findViewById<TextView>(R.id.okModalBody).text = message
  }
}
