/*
 * Builds a non-cancelable AlertDialog around an inflated custom layout. The title and message
 * setters write into that layout's text views, and the button setters wrap plain lambdas as click
 * listeners; each setter returns the builder so calls can chain. showDialog creates and shows the
 * dialog and keeps it so dismissDialog can close it later.
 */
package com.dalredor.android.common

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dalredor.android.common_ui.R

class DalredorDialogBuilder(context: Context?) {
    protected var currentDialog: AlertDialog? = null
    /**
     * The context must be non-null; a null context throws here, at construction.
     */
    private val builder: AlertDialog.Builder = AlertDialog.Builder(context!!)
    private val rootView: View =
        LayoutInflater.from(context).inflate(R.layout.dialog_layout, null)

    init {
        builder.setView(rootView)
    }

    fun setTitle(title: String?): DalredorDialogBuilder {
        rootView.findViewById<TextView>(R.id.dialog_title_text).text = title
        return this
    }

    fun setMessage(message: String?): DalredorDialogBuilder {
        rootView.findViewById<TextView>(R.id.dialog_body_text).text = message
        return this
    }

    fun setupPositiveButton(buttonText: String, callback: () -> Unit):
            DalredorDialogBuilder {
        builder.setPositiveButton(buttonText, setupOnClick(callback))
        return this
    }

    fun setupPositiveButton(buttonText: Int, callback: () -> Unit): DalredorDialogBuilder {
        builder.setPositiveButton(buttonText, setupOnClick(callback))
        return this
    }

    fun setupNegativeButton(buttonText: String, callback: () -> Unit):
            DalredorDialogBuilder {
        builder.setNegativeButton(buttonText, setupOnClick(callback))
        return this
    }

    fun setupNegativeButton(buttonText: Int, callback: () -> Unit): DalredorDialogBuilder {
        builder.setNegativeButton(buttonText, setupOnClick(callback))
        return this
    }

    fun showDialog(): AlertDialog {
        val dialog = builder.create()
        // Back press and outside taps cannot close the dialog, so it closes through its buttons or
        // dismissDialog.
        dialog.setCancelable(false)
        dialog.show()
        // Each call builds a new dialog and replaces the stored one, so dismissDialog acts only on
        // the most recent dialog.
        currentDialog = dialog
        return dialog
    }

    fun dismissDialog() {
        currentDialog?.dismiss()
    }

    private fun setupOnClick(callback: () -> Unit): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { _, _ -> callback.invoke() }
    }
}
