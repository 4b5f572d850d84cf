/*
 * Connects the views of a JobDetailFragment page to its fields by id and clears them again on
 * unbind, using the same required-lookup rules as the activity binding. The source view passed in
 * is the root the ids are searched under, so every listed id must exist in that layout with the
 * stated type.
 */
package com.bradador.eduol.ui.activity.work;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.work.widget.CircleImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

import pl.droidsonroids.gif.GifImageView;

public class JobDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment this binding filled; it becomes null after unbind, which marks the binding as
   * used up.
   */
  private JobDetailFragment target;

  /**
   * Unlike the activity binding, there is no constructor that picks a root, so callers must pass
   * the view to search.
   */
  @UiThread
  public JobDetailFragment_ViewBinding(JobDetailFragment target, View source) {
    this.target = target;

    // Job header fields: name, salary, description, and two tag flow layouts, one for job tags and
    // one for duty tags.
    target.detailNameTv = Utils.findRequiredViewAsType(source, R.id.item_detail_name, "field 'detailNameTv'", TextView.class);
    target.detailSalaryTv = Utils.findRequiredViewAsType(source, R.id.item_detail_salary, "field 'detailSalaryTv'", TextView.class);
    target.detailDescTv = Utils.findRequiredViewAsType(source, R.id.item_detail_desc, "field 'detailDescTv'", TextView.class);
    target.detailTagLayout = Utils.findRequiredViewAsType(source, R.id.item_detail_tags, "field 'detailTagLayout'", TagFlowLayout.class);
    target.jobdutyTagLayout = Utils.findRequiredViewAsType(source, R.id.item_jobduty_tags, "field 'jobdutyTagLayout'", TagFlowLayout.class);
    target.detailDutyTv = Utils.findRequiredViewAsType(source, R.id.item_detail_duty, "field 'detailDutyTv'", TextView.class);
    // Company section: a card holding logo, name, description, url, address, distance and location
    // text, plus a map image.
    target.companyLayout = Utils.findRequiredViewAsType(source, R.id.item_detail_company_layout, "field 'companyLayout'", CardView.class);
    target.companyLogoImg = Utils.findRequiredViewAsType(source, R.id.item_detail_company_logo, "field 'companyLogoImg'", CircleImageView.class);
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.item_detail_company_name, "field 'companyNameTv'", TextView.class);
    target.companyDescTv = Utils.findRequiredViewAsType(source, R.id.item_detail_company_desc, "field 'companyDescTv'", TextView.class);
    target.companyUrlTv = Utils.findRequiredViewAsType(source, R.id.item_detail_company_url, "field 'companyUrlTv'", TextView.class);
    target.companyAddressTv = Utils.findRequiredViewAsType(source, R.id.item_detail_company_address, "field 'companyAddressTv'", TextView.class);
    target.companyDistanceTv = Utils.findRequiredViewAsType(source, R.id.item_detail_company_distance, "field 'companyDistanceTv'", TextView.class);
    target.companyLocationTv = Utils.findRequiredViewAsType(source, R.id.item_detail_company_location, "field 'companyLocationTv'", TextView.class);
    target.companyMapImg = Utils.findRequiredViewAsType(source, R.id.item_detail_company_map, "field 'companyMapImg'", ImageView.class);
    // Recommended positions list, followed by the two action texts for contacting and for sending
    // a resume.
    target.recommendRv = Utils.findRequiredViewAsType(source, R.id.item_detail_position_recommend, "field 'recommendRv'", RecyclerView.class);
    target.contactTv = Utils.findRequiredViewAsType(source, R.id.item_detail_contact, "field 'contactTv'", TextView.class);
    target.sendResumeTv = Utils.findRequiredViewAsType(source, R.id.item_detail_send, "field 'sendResumeTv'", TextView.class);
    // The quoted text is used only in the error message of a failed lookup.
    target.tv_recommend_position = Utils.findRequiredViewAsType(source, R.id.tv_recommend_position, "field 'tv_recommend_position'", TextView.class);
    target.item_jobduty_course = Utils.findRequiredViewAsType(source, R.id.item_jobduty_course, "field 'item_jobduty_course'", TextView.class);
    target.ll_job_search =  Utils.findRequiredViewAsType(source, R.id.ll_job_search, "field 'll_job_search'", LinearLayout.class);
    target.gif_register_system =  Utils.findRequiredViewAsType(source, R.id.gif_register_system, "field 'gif_register_system'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobDetailFragment target = this.target;
    // A second unbind throws. target is cleared first so that this check holds on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-two fields are set to null so the fragment holds no views once unbound.
    target.detailNameTv = null;
    target.detailSalaryTv = null;
    target.detailDescTv = null;
    target.detailTagLayout = null;
    target.jobdutyTagLayout = null;
    target.detailDutyTv = null;
    target.companyLayout = null;
    target.companyLogoImg = null;
    target.companyNameTv = null;
    target.companyDescTv = null;
    target.companyUrlTv = null;
    target.companyAddressTv = null;
    target.companyDistanceTv = null;
    target.companyLocationTv = null;
    target.companyMapImg = null;
    target.recommendRv = null;
    target.contactTv = null;
    target.sendResumeTv = null;
    target.tv_recommend_position = null;
    target.item_jobduty_course = null;
    target.ll_job_search = null;
    target.gif_register_system = null;
  }
}
