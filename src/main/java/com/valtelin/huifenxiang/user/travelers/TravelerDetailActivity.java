/*
 * Form screen for adding or editing a traveler, which hands the saved traveler back to the caller
 * as a result. A seven-character check code decides, position by position, which fields show a
 * required or optional hint and which are checked on save. It comes in at start and may be
 * replaced by the loaded traveler's code, and position 5 also fixes the certificate type. When an
 * id is given, the form locks, the presenter loads the profile, and sendMessage fills and unlocks
 * the form. The save button validates the input and then asks the presenter to submit, and
 * subscribe returns the assembled PassengerInfo with the server's id. Certificate numbers and
 * validity dates are kept per type in a map, saved before each type switch and shown after it.
 */
package com.valtelin.huifenxiang.user.travelers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.view.DatePickerDialog;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;
import com.valtelin.huifenxiang.common.ui.widget.SuperPrefItemView;
import com.valtelin.huifenxiang.main.ui.activity.CountryCodePickerActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.MessageService;
import unnamed.CouponInfo;
import unnamed.Country;
import unnamed.PassengerInfo;
import unnamed.DataPresenter3;
import unnamed.CommonUtils;
import unnamed.Traveler2;

/**
 * Implements MessageService.MessageClient, whose getters expose the token, traveler id and form
 * contents and whose callbacks (sendMessage, subscribe, setDeviceId, showError) bring results into
 * the screen.
 */
public class TravelerDetailActivity extends MvpToolBarActivity<DataPresenter3>
    implements MessageService.MessageClient {

  @BindView(R.id.lte_chinese_name)
  LeftTextEdit mLteChineseName;
  @BindView(R.id.lte_english_last_name)
  LeftTextEdit mLteEnglishLastName;
  @BindView(R.id.lte_english_first_name)
  LeftTextEdit mLteEnglishFirstName;
  @BindView(R.id.rb_male)
  RadioButton mRbMale;
  @BindView(R.id.rb_female)
  RadioButton mRbFemale;
  @BindView(R.id.radio_group)
  RadioGroup mRadioGroup;
  @BindView(R.id.spiv_birthday)
  SuperPrefItemView mSpivBirthday;
  @BindView(R.id.lte_nationality)
  LeftTextEdit mLteNationality;
  @BindView(R.id.spiv_certificate_classify)
  SuperPrefItemView mSpivCertificateClassify;
  @BindView(R.id.lte_certificate_num)
  LeftTextEdit mLteCertificateNum;
  @BindView(R.id.spiv_certificate_validity)
  SuperPrefItemView mSpivCertificateValidity;
  @BindView(R.id.spiv_contact_phone)
  SuperPrefItemView mSpivContactPhone;
  @BindView(R.id.et_user_phone)
  EditText mEtUserPhone;
  /**
   * Null or empty for a new traveler; when present the screen edits that traveler, and after
   * saving it holds the id taken from the server response.
   */
  private String travelerId;
  private DatePickerDialog birthdayPicker;

  /**
   * One digit per position: 0 English last name, 1 English first name, 3 birthday, 4 nationality,
   * 5 certificate type, 6 phone; position 2 is not read. For example, "1101020" requires both
   * English names and the birthday, leaves nationality and phone optional, and fixes certificate
   * type 2 as required.
   */
  private String checkCode;
  private IDPickerDialog certificateTypePicker;
  private DatePickerDialog validityPicker;
  /**
   * Certificate entries keyed by cetype, so each type keeps its own number and validity date while
   * the user switches types; the whole map goes into the saved traveler.
   */
  private HashMap<Integer, CouponInfo> certificateBeans;
  /**
   * Type whose entry is on screen; 0 means none, which disables the number and validity fields.
   */
  private int certificateType = 0;

  /**
   * 打开旅客详情页并等待返回结果
   */
  public static void start(Activity context, String id, String message, int requestCode) {
    // A non-empty id puts the screen in edit mode, and check_code carries the field rule string;
    // the saved traveler comes back to the caller's onActivityResult under requestCode.
    Intent starter = new Intent(context, TravelerDetailActivity.class);
    starter.putExtra("id",id);
    starter.putExtra("check_code",message);
    context.startActivityForResult(starter, requestCode);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_traveler_detail);

    checkCode = getIntent().getStringExtra("check_code");
    // A missing or short code falls back to all zeros, which makes every position optional and
    // fixes no certificate type.
    if (TextUtils.isEmpty(checkCode) || 7 > checkCode.length()) {
      checkCode = "0000000";
    }

    // A nonzero digit at position 5 fixes the certificate type, so the type row stops responding
    // to taps; this character must be a digit or parseInt throws.
    if (Integer.parseInt(String.valueOf(checkCode.charAt(5))) != 0) {
      mSpivCertificateClassify.setClickable(false);
    }

    // Created before updateHints, which looks up the fixed type's entry in it.
    certificateBeans = new HashMap<>();

    updateHints();

    travelerId = getIntent().getStringExtra("id");
    // Edit mode: the form stays locked until the loaded traveler arrives through sendMessage.
    if (!TextUtils.isEmpty(travelerId)) {
      setToolbarTitle("修改信息");
      prepareEditMode();
      presenter.loadProfile();
    }

    mLteChineseName.requestFocus();
    mLteChineseName.requestFocusFromTouch();
  }

  /**
   * Walks the check code and, at each known position, shows the optional hint for "0" and the
   * required hint for any other character; position 5 instead parses its digit into
   * certificateType, toggles the certificate fields and shows that type's stored entry.
   */
  private void updateHints() {
    for (int i = 0; i < checkCode.length(); i++) {

      switch (i) {
        case 0: // 英文名（姓）
          if ("0".equals(
              String.valueOf(checkCode.charAt(i)))) {
            mLteEnglishLastName.setHint(getResources().getString(R.string.choose_edit));
          } else {
            mLteEnglishLastName.setHint(getResources().getString(R.string.must_edit));
          }
          break;

        case 1: // 英文名（名）
          if ("0".equals(
                          String.valueOf(checkCode.charAt(i)))) {
            mLteEnglishFirstName.setHint(getResources().getString(R.string.choose_edit));
          } else {
            mLteEnglishFirstName.setHint(getResources().getString(R.string.must_edit));
          }

          break;

        case 3: // 生日
          if ("0".equals(
                          String.valueOf(checkCode.charAt(i)))) {
            mSpivBirthday.setPrefRightTextHint(getResources().getString(R.string.choose_edit));
          } else  {
            mSpivBirthday.setPrefRightTextHint(getResources().getString(R.string.must_edit));
          }

          break;

        case 4: // 国籍
          if ("0".equals(
                          String.valueOf(checkCode.charAt(i)))) {

            mLteNationality.setHint(getResources().getString(R.string.choose_edit));
          } else {
            mLteNationality.setHint(getResources().getString(R.string.must_edit));
          }

          break;

        case 5: // 证件
          // Resets certificateType to the code's digit, including back to 0.
          certificateType = Integer.parseInt(
              String.valueOf(checkCode.charAt(i)));

          setCertificateEnabled(certificateType > 0);

          if (certificateType > 0) {

            mSpivCertificateClassify.setPrefRightTextHint(getResources().getString(R.string.must_edit));
            mLteCertificateNum.setHint(getResources().getString(R.string.must_edit));
            mSpivCertificateValidity.setPrefRightTextHint(getResources().getString(R.string.must_edit));


            // At onCreate the map is still empty, so showCertificate gets null and clears the
            // number and validity fields.
            if (certificateBeans != null) {
              CouponInfo certificateBean = certificateBeans.get(certificateType);
              showCertificate(certificateBean);
            }


          } else {


            mSpivCertificateClassify.setPrefRightTextHint(getResources().getString(R.string.choose_edit));
            mLteCertificateNum.setHint(getResources().getString(R.string.choose_edit));
            mSpivCertificateValidity.setPrefRightTextHint(getResources().getString(R.string.choose_edit));


          }

          break;

          case 6:// 电话 phone
            if ("0".equals(
                String.valueOf(checkCode.charAt(i)))) {

              mSpivContactPhone.setPrefRightTextHint(getResources().getString(R.string.choose_edit));
              mEtUserPhone.setHint(getResources().getString(R.string.choose_edit));




            } else  {

              mSpivContactPhone.setPrefRightTextHint(getResources().getString(R.string.must_edit));
              mEtUserPhone.setHint(getResources().getString(R.string.must_edit));

            }
            break;

        default:
          break;
      }
    }
  }

  /**
   * 添加保存按钮
   *
   * @param menu MENU
   * @return BOOL
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The save button is a custom action view, so the click listener goes on its inner TextView
    // rather than through onOptionsItemSelected.
    getMenuInflater().inflate(R.menu.menu_button, menu);
    View view = menu.findItem(R.id.action_btn)
        .getActionView();
    menu.findItem(R.id.action_btn)
        .setTitle(R.string.action_save);
    TextView btnView = (TextView) view.findViewById(R.id.tv_button);
    btnView.setText(R.string.action_save);
    btnView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 没通过检测之前禁用编辑功能
        setFormEnabled(false);
        if (validateInput()) {// 通过验证则向服务器提交数据
          // On success the form stays locked; subscribe then finishes the screen, or setDeviceId
          // unlocks it and shows the message.
          presenter.loadOrders();
        } else {
          setFormEnabled(true);// 未通过验证则继续编辑
        }
      }
    });
    return true;
  }

  /**
   * 验证数据输入的正确性
   *
   * @return BOOL
   */
  private boolean validateInput() {
    // Stores the on-screen number and validity into the current type's entry first, so the
    // certificate check below reads what the user typed; with type 0 nothing is stored.
    CouponInfo certificateBean = certificateBeans.get(certificateType);
    saveCertificate(certificateBean);
    /*必填项*/
    boolean hasError = TextUtils.isEmpty(mLteChineseName.getText()
        .toString()
        .trim());
    // The Chinese name is required whatever the check code says.
    if (hasError) {
      mLteChineseName.setError(getResources().getString(R.string.could_not_be_null));
      mLteChineseName.requestFocus();
      mLteChineseName.requestFocusFromTouch();
      return false;
    }



    // Stops at the first failing field and focuses it. Only the character "1" makes positions 0,
    // 1, 3, 4 and 6 required, while position 5 requires a certificate whenever its digit is
    // nonzero.
    for(int i = 0; i < checkCode.length(); i++) { // 0 0 0 0 0 0 0
      switch (i) {
        case 0: // 英文名（姓）
          if ("1".equals(
              String.valueOf(checkCode.charAt(i)))) {
            hasError = TextUtils.isEmpty(mLteEnglishLastName.getText()
                .toString()
                .trim());
            if (hasError) {
              mLteEnglishLastName.setError(getResources().getString(R.string.could_not_be_null));
              mLteEnglishLastName.requestFocus();
              mLteEnglishLastName.requestFocusFromTouch();
              return false;
            }
          }
          break;

        case 1: // 英文名（名）
          if ("1".equals(
              String.valueOf(checkCode.charAt(i)))) {
            hasError = TextUtils.isEmpty(mLteEnglishFirstName.getText()
                .toString()
                .trim());
            if (hasError) {
              mLteEnglishFirstName.setError(getResources().getString(R.string.could_not_be_null));
              mLteEnglishFirstName.requestFocus();
              mLteEnglishFirstName.requestFocusFromTouch();
              return false;
            }
          }
          break;

        case 3: // 生日
          if ("1".equals(
              String.valueOf(checkCode.charAt(i)))) {
            hasError = TextUtils.isEmpty(mSpivBirthday.getPrefRightText()
                .toString()
                .trim());
            if (hasError) {
              mSpivBirthday.setPrefRightError(getResources().getString(R.string.could_not_be_null));
              mSpivBirthday.requestFocus();
              mSpivBirthday.requestFocusFromTouch();
              return false;
            }
          }

          break;

        case 4: // 国籍
          if ("1".equals(
              String.valueOf(checkCode.charAt(i)))) {
            hasError = TextUtils.isEmpty(mLteNationality.getText()
                .toString()
                .trim());
            if (hasError) {
              mLteNationality.setError(getResources().getString(R.string.could_not_be_null));
              mLteNationality.requestFocus();
              mLteNationality.requestFocusFromTouch();
              return false;
            }
          }
          break;

        case 5: // 证件
          int fixedType = Integer.parseInt(
              String.valueOf(checkCode.charAt(i)));

          if (fixedType > 0) {
            // Reads the current type's entry, which saveCertificate at the top has just created or
            // refreshed when certificateType is positive.
            certificateBean = certificateBeans.get(certificateType);
            hasError = TextUtils.isEmpty(certificateBean.cecode) ||
                TextUtils.isEmpty(certificateBean.expdate);
            if (hasError) {
              // Redisplays the entry so the error lands on the fields that show it; a missing
              // number is reported before a missing date.
              showCertificate(certificateBean);
              if (TextUtils.isEmpty(certificateBean.cecode)) {
                mLteCertificateNum.setError(getResources().getString(R.string.could_not_be_null));
                mLteCertificateNum.requestFocus();
                mLteCertificateNum.requestFocusFromTouch();
                return false;
              }

              if (TextUtils.isEmpty(certificateBean.expdate)) {
                mSpivCertificateValidity.setPrefRightError(getResources().getString(R.string.could_not_be_null));
                mSpivCertificateValidity.requestFocus();
                mSpivCertificateValidity.requestFocusFromTouch();
                return false;
              }
            }
          }
          break;
        case 6:// 电话 phone
          if ("1".equals(
              String.valueOf(checkCode.charAt(i)))) {
            hasError = TextUtils.isEmpty(mEtUserPhone.getText()
                .toString()
                .trim());
            if (hasError) {
              mEtUserPhone.setError(getResources().getString(R.string.could_not_be_null));
              mEtUserPhone.requestFocus();
              return false;
            }
          }
          break;

        default:
          break;
      }
    }


    // The phone format is checked only when both the area code and the number are filled, whatever
    // the check code says.
    String areaCode = mSpivContactPhone.getPrefRightText()
        .trim();
    String phone = mEtUserPhone.getText()
        .toString()
        .trim();
    if (!TextUtils.isEmpty(areaCode) && !TextUtils.isEmpty(phone)) {
      if (!CommonUtils.isPhoneValid(areaCode, phone)) {
        CommonUtils.showToast(this, "联系电话异常，请重新确认！");
        return false;
      }
    }
    return true;
  }

  @Override
  public void createPresenter() {
    presenter = new DataPresenter3();
  }

  /**
   * 编辑控件的可使能状态
   *
   * @param enable BOOL
   */
  public void setFormEnabled(boolean enable) {
    mLteChineseName.setEnabled(enable);
    mLteEnglishLastName.setEnabled(enable);
    mLteEnglishFirstName.setEnabled(enable);
    mRbMale.setEnabled(enable);
    mRbFemale.setEnabled(enable);
    mSpivBirthday.setEnabled(enable);
    mLteNationality.setEnabled(enable);
    mSpivCertificateClassify.setEnabled(enable);
    // Certificate number and validity are enabled only while a certificate type is chosen, even
    // when the rest of the form is enabled.
    setCertificateEnabled(enable && certificateType > 0);
    mSpivContactPhone.setEnabled(enable);
    mEtUserPhone.setEnabled(enable);
  }

  /** The form waits, locked, while the traveler being edited loads. */
  private void prepareEditMode() {
    setFormEnabled(false);
  }

  /** The loaded traveler is in the form: it can be edited. */
  private void onFillComplete() {
    setFormEnabled(true);
  }

  /**
   * 控制证件部分控件
   *
   * @param enable BOOLEAN
   */
  private void setCertificateEnabled(boolean enable) {
    mLteCertificateNum.setEnabled(enable);
    mSpivCertificateValidity.setEnabled(enable);
  }

  @Override
  public String getToken() {
    return App.getToken();
  }

  @Override
  public String getTravelerId() {
    return travelerId;
  }

  @Override
  public String getUserName() {
    return null;
  }

  @Override
  public void sendMessage(Traveler2 bean) {
    // A server checkcode of at least seven characters replaces the one passed in at start, and the
    // hints and type-row lock follow it.
    if (!TextUtils.isEmpty(bean.checkcode) && bean.checkcode.length() >= 7) {
      checkCode = bean.checkcode;
      mSpivCertificateClassify.setClickable(
          Integer.parseInt(String.valueOf(checkCode.charAt(5))) == 0);
      updateHints();
    }

    // Runs after updateHints, so fillForm reads the replaced code's position 5 when it picks the
    // certificate type.
    fillForm(bean);

    onFillComplete();
  }

  /**
   * 填充表单的内容
   *
   * @param bean 旅客信息
   */
  private void fillForm(Traveler2 bean) {
    mLteChineseName.setText(bean.trname);
    mLteEnglishLastName.setText(bean.lastname);
    mLteEnglishFirstName.setText(bean.firstname);
    // sex 0 shows female; any other value shows male.
    if (bean.sex == 0) {
      mRbFemale.setChecked(true);
      mRbMale.setChecked(false);
    } else {
      mRbMale.setChecked(true);
      mRbFemale.setChecked(false);
    }
    mSpivBirthday.setPrefRightText(bean.birthday);
    mLteNationality.setText(bean.country);

    if (bean.celist != null && bean.celist.size() > 0) {
      for (CouponInfo certificateBean : bean.celist) {

        // Each loaded certificate is stored under its cetype, and a later entry with the same type
        // replaces an earlier one.
        certificateBeans.put(certificateBean.cetype, certificateBean);
      }

      // A type fixed by the code wins, even if the traveler has no entry for it, in which case
      // showCertificate clears the fields; otherwise the first listed certificate is shown.
      int type = Integer.parseInt(String.valueOf(checkCode.charAt(5)));

      if (type > 0) {
        certificateType = type;
        showCertificate(certificateBeans.get(certificateType));
      } else {
        certificateType = bean.celist.get(0).cetype;
        showCertificate(bean.celist.get(0));
      }
    }

    // Normalizes the area code to start with a plus, so " 86" becomes "+86"; a null area code is
    // passed through unchanged. This also changes the bean itself.
    if (bean.areacode != null && !bean.areacode.trim()
        .startsWith("+")) {
      bean.areacode = "+" + bean.areacode.trim();
    }
    mSpivContactPhone.setPrefRightText(bean.areacode);
    mEtUserPhone.setText(bean.phone);
  }

  @Override
  public void showError(String msg) {

  }

  @Override
  public PassengerInfo getMessageStatus() {
    // Builds the request body straight from the widgets; the certificate list comes from the map,
    // not the fields, so it holds what was last stored there.
    PassengerInfo body = new PassengerInfo();
    body.setAreacode(mSpivContactPhone.getPrefRightText());
    body.setBirthday(mSpivBirthday.getPrefRightText());
    body.setCountry(mLteNationality.getText()
        .toString());
    body.setFirstname(mLteEnglishFirstName.getText()
        .toString());
    body.setLastname(mLteEnglishLastName.getText()
        .toString());
    body.setPhone(mEtUserPhone.getText()
        .toString());
    body.setTrname(mLteChineseName.getText()
        .toString());
    // Female is sent as "0" and anything else as "1", matching how fillForm reads sex.
    body.setSex(mRbFemale.isChecked() ? String.valueOf(0) : String.valueOf(1));


    body.setPosttype(String.valueOf(1));
    // Without an id no trid is set, which leaves the body describing a new traveler.
    if (!TextUtils.isEmpty(travelerId)) {
      body.setTrid(travelerId);
    }

    // Every stored type is sent, including entries for types not currently selected; an empty map
    // leaves celist unset.
    if (certificateBeans.size() > 0) {
      List<CouponInfo> list = new ArrayList<>();
      for(Integer key : certificateBeans.keySet()) {
        list.add(certificateBeans.get(key));
      }

      body.setCelist(list);
    }
    return body;
  }

  @Override
  public void subscribe(ApiResponse result) {
    // The response's transaction id becomes the traveler id, so a newly created traveler returns
    // to the caller with its id.
    travelerId = result.getTransactionId();

    // The body is rebuilt from the form, which has stayed locked since the save click, so it
    // matches what was submitted.
    PassengerInfo body = getMessageStatus();
    body.setTrid(travelerId);

    Intent intent = new Intent();
    intent.putExtra("traveler",body);
    setResult(Activity.RESULT_OK,intent);
    finish();
  }

  @Override
  public void setDeviceId(String msg) {
    // Failure path for saving: unlocks the form so the user can correct it and retry, and shows
    // the message.
    setFormEnabled(true);
    CommonUtils.showToast(this, msg);
  }

  @OnClick({R.id.spiv_birthday, R.id.spiv_certificate_classify, R.id.spiv_certificate_validity, R.id.spiv_contact_phone})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.spiv_birthday:// 出生日期
        // Created once; its starting date and its latest allowed date of today are set only at
        // creation.
        if (birthdayPicker == null) {
          birthdayPicker = new DatePickerDialog(this, getResources().getString(R.string.choose_birthday), new DatePickerDialog.OnDateSetListener() {


            @Override
            public void onDateSet(String date, int year, int month, int day) {
              mSpivBirthday.setPrefRightText(date);

            }


          });
          birthdayPicker.setCurrentDateFromString(mSpivBirthday.getPrefRightText());
          birthdayPicker.setMaxDate(new Date());
        }
        if (!birthdayPicker.isShowing()) {
          birthdayPicker.show();
        }
        break;
      case R.id.spiv_certificate_classify:// 证件类型
        if (certificateTypePicker == null) {
          certificateTypePicker = new IDPickerDialog(this, certificateType, new IDPickerDialog.OnTypeSelectListener() {


            @Override
            public void onTypeSelected(int type) {
              // Saves the old type's typed values before switching, then shows the new type's
              // entry, or empty fields if it has none.
              CouponInfo bean = certificateBeans.get(certificateType);
              saveCertificate(bean);

              certificateType = type;

              bean = certificateBeans.get(certificateType);
              showCertificate(bean);
            }

          });
        }
        if (!certificateTypePicker.isShowing()) {
          certificateTypePicker.show();
        }
        break;
      case R.id.spiv_certificate_validity:// 证件有效期
        if (validityPicker == null) {
          validityPicker = new DatePickerDialog(this, getResources().getString(R.string.choose_valid_date), new DatePickerDialog.OnDateSetListener() {


            @Override
            public void onDateSet(String date, int year, int month, int day) {
              mSpivCertificateValidity.setPrefRightText(date);

            }

          });
          // Validity dates cannot be earlier than today.
          validityPicker.setMinDate(new Date());
          validityPicker.setCurrentDateFromString(mSpivCertificateValidity.getPrefRightText());
        }
        if (!validityPicker.isShowing()) {
          validityPicker.show();
        }
        break;
      case R.id.spiv_contact_phone:
        // Request code 276 is matched in onActivityResult, which takes the chosen country's code
        // as the area code.
        CountryCodePickerActivity.start(this, 276);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only successful results are applied; a cancelled picker leaves the form unchanged.
    if (RESULT_OK == resultCode) {
      switch (requestCode) {
        case 273:
          mSpivBirthday.setPrefRightText(data.getExtras()
              .getString("dateStr"));
          break;

        // Same save-then-switch as the type picker dialog; a missing type extra gives 0, which
        // clears and disables the certificate fields.
        case 274:
          CouponInfo bean = certificateBeans.get(certificateType);
          saveCertificate(bean);

          certificateType = data.getExtras()
              .getInt("type", 0);

          bean = certificateBeans.get(certificateType);
          showCertificate(bean);

          break;
        case 275:
          mSpivCertificateValidity.setPrefRightText(data.getExtras()
              .getString("dateStr"));
          break;
        case 276:
          Country codeBean = data.getParcelableExtra("code_bean");
          mSpivContactPhone.setPrefRightText(codeBean.code);
          break;
        default:
          break;
      }
    }
  }

  /**
   * Copies the number and validity fields into the entry for certificateType, creating it if
   * needed, and puts it back in the map; for type 0 this method stores nothing.
   */
  private void saveCertificate(CouponInfo bean) {
    if (certificateType > 0) {
      if (bean == null) {
        bean = new CouponInfo();
      }

      bean.cetype = certificateType;
      bean.cecode = mLteCertificateNum.getText()
          .toString();
      bean.expdate = mSpivCertificateValidity.getPrefRightText()
          .toString();

      certificateBeans.put(certificateType, bean);
    }
  }

  /**
   * Refreshes the certificate rows for certificateType: shows the arrow only when the type isn't
   * fixed by the code, and sets the hints, the type label, whether the fields are enabled and the
   * entry's values.
   */
  private void showCertificate(CouponInfo bean) {
    if(Integer.parseInt(
        String.valueOf(checkCode.charAt(5))) > 0) {
      mSpivCertificateClassify.setPrefRightImageViewShow(View.GONE);
    } else {
      mSpivCertificateClassify.setPrefRightImageViewShow(View.VISIBLE);
    }

    if (certificateType > 0) {
      mSpivCertificateClassify.setPrefRightTextHint(getResources().getString(R.string.must_edit));
      mLteCertificateNum.setHint(getResources().getString(R.string.must_edit));
      mSpivCertificateValidity.setPrefRightTextHint(getResources().getString(R.string.must_edit));

    } else {


      mSpivCertificateClassify.setPrefRightTextHint(getResources().getString(R.string.choose_edit));
      mLteCertificateNum.setHint(getResources().getString(R.string.choose_edit));
      mSpivCertificateValidity.setPrefRightTextHint(getResources().getString(R.string.choose_edit));


    }

    // Types above 4 keep whatever label was already showing.
    switch (certificateType) {
      case 0:

        mSpivCertificateClassify.setPrefRightText("");


        break;
      case 1:
        mSpivCertificateClassify.setPrefRightText(getResources().getString(R.string.identification_card));


        break;
      case 2:
        mSpivCertificateClassify.setPrefRightText(getResources().getString(R.string.passport));


        break;
      case 3:

        mSpivCertificateClassify.setPrefRightText(getResources().getString(R.string.HK_macao_passport));

        break;
      case 4:

        mSpivCertificateClassify.setPrefRightText(getResources().getString(R.string.taiwan_entry_permit));


        break;
      default:
        break;
    }

    setCertificateEnabled(certificateType > 0);

    // Null fields of the entry show as empty text; with no entry or with type 0, both fields are
    // cleared.
    if (bean != null && certificateType > 0) {


      mLteCertificateNum.setText(TextUtils.isEmpty(bean.cecode) ? "" : bean.cecode);

      mSpivCertificateValidity.setPrefRightText(TextUtils.isEmpty(bean.expdate) ? "" : bean.expdate);
    } else {


      mLteCertificateNum.setText("");
      mSpivCertificateValidity.setPrefRightText("");
    }
  }
}
