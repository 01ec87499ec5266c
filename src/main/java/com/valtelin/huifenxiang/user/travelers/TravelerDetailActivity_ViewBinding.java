/*
 * Binds the views of a TravelerDetailActivity layout into the activity's fields. For four of those
 * item views it also attaches click listeners that pass each click to the activity's onClick. The
 * constructor must run on the UI thread and does all lookups and listener wiring in one pass.
 * unbind() reverses this exactly once: it nulls every bound field, detaches the four listeners and
 * drops its own references.
 */
package com.valtelin.huifenxiang.user.travelers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;
import com.valtelin.huifenxiang.common.ui.widget.SuperPrefItemView;

public class TravelerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings are already cleared.
   */
  private TravelerDetailActivity target;

  /**
   * These four views are kept only so that unbind can remove the click listeners attached to them.
   */
  private View birthdayView;
  private View certificateClassifyView;
  private View certificateValidityView;
  private View contactPhoneView;

  @UiThread
  public TravelerDetailActivity_ViewBinding(TravelerDetailActivity target, View source) {
    this.target = target;

    target.mLteChineseName = Utils.findRequiredViewAsType(source, R.id.lte_chinese_name, "field 'mLteChineseName'", LeftTextEdit.class);
    target.mLteEnglishLastName = Utils.findRequiredViewAsType(source, R.id.lte_english_last_name, "field 'mLteEnglishLastName'", LeftTextEdit.class);
    target.mLteEnglishFirstName = Utils.findRequiredViewAsType(source, R.id.lte_english_first_name, "field 'mLteEnglishFirstName'", LeftTextEdit.class);
    target.mRbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'mRbMale'", RadioButton.class);
    target.mRbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'mRbFemale'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    // The view is looked up once and reused for both the typed field and the listener; the
    // description names both uses so that a lookup failure reports each of them.
    View view = Utils.findRequiredView(source, R.id.spiv_birthday, "field 'mSpivBirthday' and method 'onClick'");
    target.mSpivBirthday = Utils.castView(view, R.id.spiv_birthday, "field 'mSpivBirthday'", SuperPrefItemView.class);
    birthdayView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, and all four listeners
    // send the clicked view to the same target.onClick, which tells them apart by the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLteNationality = Utils.findRequiredViewAsType(source, R.id.lte_nationality, "field 'mLteNationality'", LeftTextEdit.class);
    view = Utils.findRequiredView(source, R.id.spiv_certificate_classify, "field 'mSpivCertificateClassify' and method 'onClick'");
    target.mSpivCertificateClassify = Utils.castView(view, R.id.spiv_certificate_classify, "field 'mSpivCertificateClassify'", SuperPrefItemView.class);
    certificateClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLteCertificateNum = Utils.findRequiredViewAsType(source, R.id.lte_certificate_num, "field 'mLteCertificateNum'", LeftTextEdit.class);
    view = Utils.findRequiredView(source, R.id.spiv_certificate_validity, "field 'mSpivCertificateValidity' and method 'onClick'");
    target.mSpivCertificateValidity = Utils.castView(view, R.id.spiv_certificate_validity, "field 'mSpivCertificateValidity'", SuperPrefItemView.class);
    certificateValidityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spiv_contact_phone, "field 'mSpivContactPhone' and method 'onClick'");
    target.mSpivContactPhone = Utils.castView(view, R.id.spiv_contact_phone, "field 'mSpivContactPhone'", SuperPrefItemView.class);
    contactPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'mEtUserPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so that this.target can be cleared first; a second unbind then finds
    // null and throws.
    TravelerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLteChineseName = null;
    target.mLteEnglishLastName = null;
    target.mLteEnglishFirstName = null;
    target.mRbMale = null;
    target.mRbFemale = null;
    target.mRadioGroup = null;
    target.mSpivBirthday = null;
    target.mLteNationality = null;
    target.mSpivCertificateClassify = null;
    target.mLteCertificateNum = null;
    target.mSpivCertificateValidity = null;
    target.mSpivContactPhone = null;
    target.mEtUserPhone = null;

    // Removing the listeners stops the views from holding anonymous listeners that refer to the
    // activity.
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    certificateClassifyView.setOnClickListener(null);
    certificateClassifyView = null;
    certificateValidityView.setOnClickListener(null);
    certificateValidityView = null;
    contactPhoneView.setOnClickListener(null);
    contactPhoneView = null;
  }
}
