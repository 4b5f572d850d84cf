/*
 * Connects ZKPersonalFragmemt to its inflated layout. The constructor looks up each needed view in
 * source by id and stores thirteen of them into the fragment's fields. It gives sixteen views a
 * click listener that forwards to target.Clicked, and keeps its own references to those sixteen so
 * unbind can detach their listeners. The fragment's view fields stay null until the constructor
 * runs, and unbind works once; a second call throws.
 */
package com.dalsarex.eduol.activity.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.util.img.RoundImageView;

public class ZKPersonalFragmemt_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; that null state is how a repeated unbind is detected.
     */
    private ZKPersonalFragmemt target;

    /**
     * Held only so unbind can remove listeners. A view wired to both a field and the click method
     * is stored here and also cast into the fragment field.
     */
    private View viewBtnPersonlFen;
    private View viewBtnPersonlPgu;
    private View viewBtnPersonlVideos;
    private View viewLlShop;
    private View viewLlOrder;
    private View viewPersonalMakeCoin;
    private View viewLlProfile;
    private View viewPersonalShare;
    private View viewPersonalSetting;
    private View viewLoginLne;
    private View viewPersonalFeedback;
    private View viewPersonalFreeTeaching;
    private View viewPersonalLeaderBoard;
    private View viewPersonlWechat;
    private View viewPersonalService;
    private View viewTvStudyWord;

    @UiThread
    public ZKPersonalFragmemt_ViewBinding(ZKPersonalFragmemt target, View source) {
        this.target = target;

        target.personall_name = Utils.findRequiredViewAsType(source, R.id.personall_name, "field 'personall_name'", TextView.class);
        viewBtnPersonlFen = Utils.findRequiredView(source, R.id.btn_personl_fen, "field 'btn_personl_fen' and method 'Clicked'");
        // castView checks the view's type, so a layout element of the wrong class fails here with
        // the field name in the message.
        target.btn_personl_fen = Utils.castView(viewBtnPersonlFen, R.id.btn_personl_fen, "field 'btn_personl_fen'", TextView.class);
        // The debouncing listener ignores further clicks until its re-enable, posted to the main
        // thread, has run, so a fast double tap calls Clicked once.
        viewBtnPersonlFen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        viewBtnPersonlPgu = Utils.findRequiredView(source, R.id.btn_personl_pgu, "field 'btn_personl_pgu' and method 'Clicked'");
        target.btn_personl_pgu = Utils.castView(viewBtnPersonlPgu, R.id.btn_personl_pgu, "field 'btn_personl_pgu'", TextView.class);
        viewBtnPersonlPgu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        viewBtnPersonlVideos = Utils.findRequiredView(source, R.id.btn_personl_videos, "field 'btn_personl_videos' and method 'Clicked'");
        target.btn_personl_videos = Utils.castView(viewBtnPersonlVideos, R.id.btn_personl_videos, "field 'btn_personl_videos'", TextView.class);
        viewBtnPersonlVideos.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        // re_bgLout is bound as a plain View, so no type check is made for it.
        target.personall_perimg = Utils.findRequiredViewAsType(source, R.id.personall_perimg, "field 'personall_perimg'", RoundImageView.class);
        target.re_bgLout = Utils.findRequiredView(source, R.id.re_bgLout, "field 're_bgLout'");
        viewLlShop = Utils.findRequiredView(source, R.id.ll_shop, "field 'll_shop' and method 'Clicked'");
        target.ll_shop = Utils.castView(viewLlShop, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
        viewLlShop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        viewLlOrder = Utils.findRequiredView(source, R.id.ll_order, "field 'll_order' and method 'Clicked'");
        target.ll_order = Utils.castView(viewLlOrder, R.id.ll_order, "field 'll_order'", LinearLayout.class);
        viewLlOrder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        // The badge dots are bound as fields only; taps on them are not handled.
        target.tv_circle_order = Utils.findRequiredViewAsType(source, R.id.tv_circle_order, "field 'tv_circle_order'", TextView.class);
        target.tv_circle_shop = Utils.findRequiredViewAsType(source, R.id.tv_circle_shop, "field 'tv_circle_shop'", TextView.class);
        viewPersonalMakeCoin = Utils.findRequiredView(source, R.id.personal_make_coin, "field 'personal_make_coin' and method 'Clicked'");
        target.personal_make_coin = Utils.castView(viewPersonalMakeCoin, R.id.personal_make_coin, "field 'personal_make_coin'", TextView.class);
        viewPersonalMakeCoin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        viewLlProfile = Utils.findRequiredView(source, R.id.ll_profile, "field 'll_profile' and method 'Clicked'");
        target.ll_profile = Utils.castView(viewLlProfile, R.id.ll_profile, "field 'll_profile'", LinearLayout.class);
        viewLlProfile.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        target.tv_circle_profile = Utils.findRequiredViewAsType(source, R.id.tv_circle_profile, "field 'tv_circle_profile'", TextView.class);
        // These ids have no field in the fragment, so the view is looked up only to attach the
        // click listener.
        viewPersonalShare = Utils.findRequiredView(source, R.id.personal_share, "method 'Clicked'");
        viewPersonalShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        viewPersonalSetting = Utils.findRequiredView(source, R.id.personal_setting, "method 'Clicked'");
        viewPersonalSetting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        // The login area reaches Clicked through this listener, which is where the
        // login-or-profile choice is made.
        viewLoginLne = Utils.findRequiredView(source, R.id.login_lne, "method 'Clicked'");
        viewLoginLne.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        viewPersonalFeedback = Utils.findRequiredView(source, R.id.personal_feedback, "method 'Clicked'");
        viewPersonalFeedback.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        viewPersonalFreeTeaching = Utils.findRequiredView(source, R.id.personal_free_teaching, "method 'Clicked'");
        viewPersonalFreeTeaching.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        viewPersonalLeaderBoard = Utils.findRequiredView(source, R.id.personal_leader_board, "method 'Clicked'");
        viewPersonalLeaderBoard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        viewPersonlWechat = Utils.findRequiredView(source, R.id.personl_wechat, "method 'Clicked'");
        viewPersonlWechat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        viewPersonalService = Utils.findRequiredView(source, R.id.personal_service, "method 'Clicked'");
        viewPersonalService.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        // Last listener set; after this all sixteen ids in the fragment's click annotation forward
        // to Clicked.
        viewTvStudyWord = Utils.findRequiredView(source, R.id.tv_study_word, "method 'Clicked'");
        viewTvStudyWord.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });

    }

    /**
     * Subclasses overriding unbind must call this implementation.
     */
    @CallSuper
    @Override
    public void unbind() {
        ZKPersonalFragmemt target = this.target;
        // The binding is cleared first, so a second unbind fails fast instead of touching nulled
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment fields releases the views and makes refreshUserState's null checks
        // skip name and avatar updates.
        target.personall_name = null;
        target.btn_personl_fen = null;
        target.btn_personl_pgu = null;
        target.btn_personl_videos = null;
        target.personall_perimg = null;
        target.re_bgLout = null;
        target.ll_shop = null;
        target.ll_order = null;
        target.tv_circle_order = null;
        target.tv_circle_shop = null;
        target.personal_make_coin = null;
        target.ll_profile = null;
        target.tv_circle_profile = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // listeners that refer back to the fragment.
        viewBtnPersonlFen.setOnClickListener(null);
        viewBtnPersonlFen = null;
        viewBtnPersonlPgu.setOnClickListener(null);
        viewBtnPersonlPgu = null;
        viewBtnPersonlVideos.setOnClickListener(null);
        viewBtnPersonlVideos = null;
        viewLlShop.setOnClickListener(null);
        viewLlShop = null;
        viewLlOrder.setOnClickListener(null);
        viewLlOrder = null;
        viewPersonalMakeCoin.setOnClickListener(null);
        viewPersonalMakeCoin = null;
        viewLlProfile.setOnClickListener(null);
        viewLlProfile = null;
        viewPersonalShare.setOnClickListener(null);
        viewPersonalShare = null;
        viewPersonalSetting.setOnClickListener(null);
        viewPersonalSetting = null;
        viewLoginLne.setOnClickListener(null);
        viewLoginLne = null;
        viewPersonalFeedback.setOnClickListener(null);
        viewPersonalFeedback = null;
        viewPersonalFreeTeaching.setOnClickListener(null);
        viewPersonalFreeTeaching = null;
        viewPersonalLeaderBoard.setOnClickListener(null);
        viewPersonalLeaderBoard = null;
        viewPersonlWechat.setOnClickListener(null);
        viewPersonlWechat = null;
        viewPersonalService.setOnClickListener(null);
        viewPersonalService = null;
        viewTvStudyWord.setOnClickListener(null);
        viewTvStudyWord = null;
    }
}
