/*
 * Shows the about screen: onCreate inflates the layout, then initViews fills in the app version
 * and wires clicks. A tap on the privacy text goes to AboutPresenter, a tap on the back icon
 * closes the screen, and start launches it from a Context.
 */
package com.cysalin.timemachine.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.cysalin.timemachine.R
import com.cysalin.timemachine.mvp.BaseActivity
import com.cysalin.timemachine.mvp.presenter.AboutPresenter
import com.cysalin.timemachine.mvp.view.AboutView

class AboutActivity : BaseActivity<AboutView, AboutPresenter>(), View.OnClickListener {

    private var toolbar: Toolbar? = null

    private lateinit var mTvPrivacy: TextView

    private lateinit var mAppVersion: TextView

    private lateinit var mCloseBtn: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Must run after setContentView, since findViewById only finds views in the inflated layout.
     */
    private fun initViews() {
        mTvPrivacy = findViewById<TextView>(R.id.about_privacy)
        mAppVersion = findViewById<TextView>(R.id.about_app_version)
        mCloseBtn = findViewById<ImageView>(R.id.ic_back)

        try {
            // A versionName of 1.2 shows as V1.2; if the lookup fails, the text keeps its layout
            // value.
            mAppVersion.text = "V" + packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        mTvPrivacy.setOnClickListener(this)
        mCloseBtn.setOnClickListener(this)
    }

    override fun createPresenter(): AboutPresenter {
        return AboutPresenter()
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.about_privacy -> {
                presenter.openPrivacyPolicy()
            }
            R.id.ic_back -> finish()
        }
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }
}
