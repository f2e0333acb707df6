/*
 * Builds three kinds of AlertDialog from custom layouts: a text-input dialog, a two-button confirm
 * dialog, and a list for picking an event sort. The input and confirm dialogs share
 * layout_alert_dialog and take their labels and flags from a DialogBuilder. When no builder is
 * passed, they use a fresh one filled with string-resource defaults. Each method only creates and
 * wires the dialog and returns it unshown, so the caller must call show(). Button presses are
 * passed to caller-supplied callback interfaces, and in most cases closing the dialog is left to
 * those callbacks.
 */
package com.cysalin.timemachine.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysalin.lib.common.app.App
import com.cysalin.timemachine.R
import com.cysalin.timemachine.data.DataManagerProvider
import com.cysalin.timemachine.data.Event
import com.cysalin.timemachine.data.ResponseCallback
import com.cysalin.timemachine.ui.adapter.SortDialogAdapter

object CommonDialog {

    /**
     * 显示输入框Dialog
     */
    fun showInputDialog(
        activity: Context,
        builder: DialogBuilder?,
        callback: InputDialogCallback?
    ):AlertDialog{
        // 创建AlertDialog
        val dialog = AlertDialog.Builder(activity).create()
        // 关联自定义的View
        val root = LayoutInflater.from(activity).inflate(
            R.layout.layout_alert_dialog, null
        )
        dialog.setView(root)
        val tvTitle = root.findViewById<TextView>(R.id.title)
        val tvDetail = root.findViewById<TextView>(R.id.detail)
        val btnCancel = root.findViewById<AppCompatButton>(R.id.btn_cancel)
        val btnOk = root.findViewById<AppCompatButton>(R.id.btn_ok)
        val etInput = root.findViewById<EditText>(R.id.id_edit_text)
        // A null builder falls back to the defaults set in DialogBuilder's init block, so every
        // label below gets a value.
        val b = builder ?: DialogBuilder()
        tvTitle.text = b.title
        tvDetail.text = b.message
        btnCancel.text = b.cancelText
        btnOk.text = b.okText
        etInput.setText(b.inputText)
        if (b.showInput == true) {
            etInput.visibility = View.VISIBLE
            etInput.setText(b.inputText)
            // Puts the cursor after the prefilled text; for inputText "abc" the selection is 3,
            // and for null it is 0.
            etInput.setSelection(b.inputText?.length ?: 0)
        } else {
            etInput.visibility = View.GONE
        }
        if (b.showMessage == true) {
            tvDetail.visibility = View.VISIBLE
        } else {
            tvDetail.visibility = View.GONE
        }
        // The cancel button reports through onConfirm and then dismisses the dialog itself.
        btnCancel.setOnClickListener {
            callback?.onConfirm(dialog)
            dialog.dismiss()
        }
        // The OK button passes the field's current text but leaves the dialog open, so the
        // callback decides when to dismiss, for example after checking the text.
        btnOk.setOnClickListener {
            callback?.onConfirmWithText(dialog,etInput.text.toString())
        }
        // The back key can cancel the dialog, but a touch outside it cannot.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        // The keyboard is requested only after the dialog is shown, so the EditText is already in
        // a visible window; any exception from the request is swallowed and the dialog stays
        // usable.
        dialog.setOnShowListener { d ->
            // Dialog显示后弹出键盘
            if (b.showInput == true){
                try {
                val inputMethodManager = App.getAppContext().getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT)
                }catch (e:java.lang.Exception){

                }
            }
        }
        return dialog
    }

    /**
     * 显示确认Dialog
     */
    fun showConfirmDialog(activity: Activity, builder: DialogBuilder?, callback: ConfirmDialogCallback?):AlertDialog{
        // 创建AlertDialog
        val dialog = AlertDialog.Builder(activity).create()
        // 关联自定义的View
        val root = LayoutInflater.from(activity).inflate(
            R.layout.layout_alert_dialog, null
        )
        dialog.setView(root)
        val tvTitle = root.findViewById<TextView>(R.id.title)
        val tvDetail = root.findViewById<TextView>(R.id.detail)
        val btnCancel = root.findViewById<AppCompatButton>(R.id.btn_cancel)
        val btnOk = root.findViewById<AppCompatButton>(R.id.btn_ok)
        val etInput = root.findViewById<EditText>(R.id.id_edit_text)
        // The layout is shared with the input dialog, so visibility is set explicitly here: the
        // text field is always hidden, and showInput and showMessage from the builder are not
        // consulted.
        tvTitle.visibility = View.VISIBLE
        tvDetail.visibility = View.VISIBLE
        btnOk.visibility = View.VISIBLE
        btnCancel.visibility = View.VISIBLE
        etInput.visibility = View.GONE
        val b = builder ?: DialogBuilder()
        btnOk.text = b.okText
        btnCancel.text = b.cancelText
        tvTitle.text = b.title
        tvDetail.text = b.message

        // Neither button dismisses the dialog; onOk and onCancel must close it if needed.
        btnOk.setOnClickListener {
            callback?.onOk(dialog)
        }
        btnCancel.setOnClickListener {
            callback?.onCancel(dialog)
        }
        return dialog
    }

    /**
     * 事件分类选择对话框
     */

    fun showSortDialog(activity: Activity, callback: SortDialogCallback?):AlertDialog{
        val dialog = AlertDialog.Builder(activity).create()
        val root = LayoutInflater.from(activity).inflate(R.layout.dialog_select_sort, null)
        val rvSelectSort: RecyclerView = root.findViewById(R.id.select_sort_rv)
        // The adapter and the click listener share this one list, so positions reported by the
        // adapter index straight into it; it starts empty and is filled when loadSorts answers.
        val sortList = ArrayList<Event.Sort>()
        val adapter = SortDialogAdapter(sortList)
        adapter.setOnItemClickListener { _, _, position ->
            val item = sortList[position]
            // Passes the clicked position together with that sort's name and id, plus the dialog
            // so the receiver can dismiss it.
            callback?.onSortSelected(position,item.name,item.id,dialog)
        }
        rvSelectSort.setAdapter(adapter)
        rvSelectSort.setLayoutManager(
            LinearLayoutManager(activity))

        // 获取所有分类数据
        DataManagerProvider.getInstance().loadSorts(activity, object : ResponseCallback<List<Event.Sort>> {
            // Replaces the shared list's contents and refreshes the adapter, so a later load
            // overwrites the earlier entries instead of appending to them.
            override fun onSuccess(dataList: List<Event.Sort>?) {
                sortList.clear()
                if (dataList != null) {
                    sortList.addAll(dataList)
                    adapter.notifyDataSetChanged()
                }
            }

            // On a load error the list stays as it was, which is empty on the first load.
            override fun onError(msg: String?) {
                // do nothing
            }
        })

        // The add-sort text hands the dialog to onAddSort, which every SortDialogCallback must
        // implement.
        root.findViewById<TextView>(R.id.select_sort_tv_add_sort)
            .setOnClickListener { // 添加新分类
                callback?.onAddSort(dialog)
            }

        dialog.setView(root)
        return dialog
    }
    /**
     * Mutable settings holder whose with-methods return the same instance, so calls can be chained
     * before the builder is passed to showInputDialog or showConfirmDialog.
     */
    class DialogBuilder{
        var title:String? = null
        var message:String? = null
        var okText:String? = null
        var cancelText:String? = null
        var showInput:Boolean? = null
        var showMessage:Boolean? = null
        var inputText:String? = null
        var extras:List<Any>? = null
        /**
         * Defaults: title, message and button labels come from string resources through the
         * application context, the input field is hidden, the message is shown, and the prefilled
         * text is empty.
         */
        init {
            title = App.getAppContext().getString(R.string.dialog_default_title)
            message = App.getAppContext().getString(R.string.dialog_default_message)
            okText = App.getAppContext().getString(R.string.dialog_default_positive_text)
            cancelText= App.getAppContext().getString(R.string.dialog_default_negative_text)
            showInput = false
            showMessage = true
            inputText = ""
        }
        fun withTitle(title:String):DialogBuilder{
            this.title = title
            return this
        }

        fun withMessage(msg:String):DialogBuilder{
            this.message = msg
            return this
        }
        fun withOkText(text:String):DialogBuilder{
            this.okText = text
            return this
        }

        fun withCancelText(cancelText:String):DialogBuilder{
            this.cancelText = cancelText
            return this
        }
        fun withShowInput(showInput:Boolean):DialogBuilder{
            this.showInput = showInput
            return this
        }
        fun withShowMessage(showMsg:Boolean):DialogBuilder{
            this.showMessage = showMsg
            return this
        }
        fun withInputText(etContent:String):DialogBuilder{
            this.inputText = etContent
            return this
        }

    }
    /**
     * Both methods have empty bodies, so an implementer overrides only the events it needs.
     */
    interface InputDialogCallback{
        fun onConfirmWithText(dialog:AlertDialog, etContent:String ) {}
        fun onConfirm(dialog:AlertDialog){

        }
    }
    interface ConfirmDialogCallback{
        fun onOk(dialog:AlertDialog){

        }
        fun onCancel(dialog:AlertDialog){

        }
    }
    /**
     * onAddSort has no default body and must be implemented, while onSortSelected may be left
     * empty.
     */
    interface SortDialogCallback{
        fun onAddSort(dialog:AlertDialog);
        fun onSortSelected(position: Int, sortName: String,id:Int,dialog: AlertDialog) {

        }
    }
}
