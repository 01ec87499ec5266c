/*
 * Butter Knife binding for IDPickerDialog. The constructor stores the radio group and five radio
 * buttons in the dialog's fields. It also sends clicks on those five buttons to the dialog's
 * single onClick. Separate references to the clickable buttons are kept so unbind can detach their
 * listeners after clearing the fields. Unbind is allowed once.
 */
package com.valtelin.huifenxiang.user.travelers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

/**
 * Binds the views and clicks of IDPickerDialog from the given source view; unbind() undoes this
 * once.
 */
public class IDPickerDialog_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null means the bindings were cleared.
   */
  private IDPickerDialog target;

  /**
   * Kept only for unbind, like the four view fields after it; each refers to the same object as
   * the matching dialog field.
   */
  private View viewRbTemporarilyNotChoose;

  private View viewRbIdentificationCard;

  private View viewRbPassport;

  private View viewRbHkMacaoPassport;

  private View viewRbTaiwanEntryPermit;

  @UiThread
  public IDPickerDialog_ViewBinding(final IDPickerDialog target, View source) {
    this.target = target;

    View view;
    // The group is bound as a field only, with no click listener.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    // These ids are both a field and a click target. findRequiredView fetches the plain View,
    // castView then checks that it is a RadioButton and fails naming the field otherwise, and the
    // plain reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rb_temporarily_not_choose, "field 'mRbTemporarilyNotChoose' and method 'onClick'");
    target.mRbTemporarilyNotChoose = Utils.castView(view, R.id.rb_temporarily_not_choose, "field 'mRbTemporarilyNotChoose'", RadioButton.class);
    viewRbTemporarilyNotChoose = view;
    // Clicks on any of the five buttons reach the one onClick as p0, after debouncing that drops a
    // repeat click arriving before the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_identification_card, "field 'mRbIdentificationCard' and method 'onClick'");
    target.mRbIdentificationCard = Utils.castView(view, R.id.rb_identification_card, "field 'mRbIdentificationCard'", RadioButton.class);
    viewRbIdentificationCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_passport, "field 'mRbPassport' and method 'onClick'");
    target.mRbPassport = Utils.castView(view, R.id.rb_passport, "field 'mRbPassport'", RadioButton.class);
    viewRbPassport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The spellings differ: the id is rb_HK_macao_passport, the dialog field is
    // mRbHKMacaoPassport, and the local field is viewRbHkMacaoPassport.
    view = Utils.findRequiredView(source, R.id.rb_HK_macao_passport, "field 'mRbHKMacaoPassport' and method 'onClick'");
    target.mRbHKMacaoPassport = Utils.castView(view, R.id.rb_HK_macao_passport, "field 'mRbHKMacaoPassport'", RadioButton.class);
    viewRbHkMacaoPassport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_taiwan_entry_permit, "field 'mRbTaiwanEntryPermit' and method 'onClick'");
    target.mRbTaiwanEntryPermit = Utils.castView(view, R.id.rb_taiwan_entry_permit, "field 'mRbTaiwanEntryPermit'", RadioButton.class);
    viewRbTaiwanEntryPermit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IDPickerDialog target = this.target;
    // Once target has been nulled, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's fields are nulled before the listeners are removed below; the local references
    // stay usable until then.
    target.mRadioGroup = null;
    target.mRbTemporarilyNotChoose = null;
    target.mRbIdentificationCard = null;
    target.mRbPassport = null;
    target.mRbHKMacaoPassport = null;
    target.mRbTaiwanEntryPermit = null;
    // Removing the listeners drops each button's reference to its anonymous listener, which holds
    // target.
    viewRbTemporarilyNotChoose.setOnClickListener(null);
    viewRbTemporarilyNotChoose = null;
    viewRbIdentificationCard.setOnClickListener(null);
    viewRbIdentificationCard = null;
    viewRbPassport.setOnClickListener(null);
    viewRbPassport = null;
    viewRbHkMacaoPassport.setOnClickListener(null);
    viewRbHkMacaoPassport = null;
    viewRbTaiwanEntryPermit.setOnClickListener(null);
    viewRbTaiwanEntryPermit = null;
  }
}
