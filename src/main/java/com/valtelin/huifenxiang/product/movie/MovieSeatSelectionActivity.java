/*
 * Lets a user pick up to four seats for one movie show on a web-based seat map and then pass the
 * chosen seats on to an order screen. start() packs the show, cinema, film and date ids into the
 * intent, and onCreate reads them back. Each onStart runs init, which clears the selection and
 * asks the presenter for the show data; showMovieInfo then fills the header and loads the seat
 * map. Picks from the map and taps on the seat chips both go through onSeatPicked, which edits the
 * shared selectedSeats list and redraws the chips and the bottom bar. Tapping OK leads to
 * onLockSeatsResult, which starts the sub-order screen with request code 1297; when that screen
 * returns RESULT_OK, this screen finishes.
 */
package com.valtelin.huifenxiang.product.movie;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.product.movie.fragment.SeatFragment;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.MovieShowsDialog;
import unnamed.SeatSelectionContract;
import unnamed.TicketOrderDetail;
import unnamed.SessionManager;
import unnamed.Seat;
import unnamed.CenterDialog;
import unnamed.CommonUtils;
import unnamed.ShowBooking;
import unnamed.UserInfoPresenter;

/**
 * 选座界面
 */

public class MovieSeatSelectionActivity extends MvpToolBarActivity<UserInfoPresenter> implements
		SeatSelectionContract.View, SeatFragment.OnPickListener {

	/**
	 * The four seat chips; each chip's hint holds the key of the pick it shows, so tapping the
	 * chip can undo that whole pick.
	 */
	@BindView(R.id.tv_seat0)
	TextView mTvSeat0;
	@BindView(R.id.tv_seat1)
	TextView mTvSeat1;
	@BindView(R.id.tv_seat2)
	TextView mTvSeat2;
	@BindView(R.id.tv_seat3)
	TextView mTvSeat3;
	@BindView(R.id.ll_hall_name)
	LinearLayout mLlHallName;
	@BindView(R.id.ll_seat)
	LinearLayout mLlSeat;
	@BindView(R.id.ll_ok)
	LinearLayout mLlOk;
	@BindView(R.id.tv_ok)
	TextView mTvOk;
	@BindView(R.id.tv_seat_msg)
	TextView mTvSeatMsg;
	@BindView(R.id.tv_price)
	TextView mTvPrice;
	@BindView(R.id.tv_phone)
	TextView mTvPhone;

	/**
	 * Holds the body most recently built by buildOrderBody; it is replaced on every call.
	 */
	ShowBooking orderRequest;
	private String cinemaId;
	private String filmId;
	private String showId;
	private String date;
	SeatFragment seatFragment;

	@BindView(R.id.tv_cinema_name)
	TextView mTvCinemaName;
	@BindView(R.id.tv_film_shows_info)
	TextView mTvFilmShowsInfo;
	@BindView(R.id.tv_hall_name)
	TextView mTvHallName;

	/**
	 * One Seat per seat code; its key is the whole pick string the seat came from, so a multi-seat
	 * pick is removed as a unit.
	 */
	private ArrayList<Seat> selectedSeats;
	/**
	 * Index i here shows selectedSeats entry i, which is why the selection is capped at four in
	 * addSeats.
	 */
	private List<TextView> seatViews;

	private MovieShowsDialog showDialog;
	SessionManager mSessionManager;

	/**
	 * Returns silently if the show, cinema or film id is empty; date is not checked. The request
	 * code lets the caller receive this screen's result.
	 */
	public static void start(Activity activity, String showid, String cinemaid, String filmId, String date, int requestCode) {
		if (TextUtils.isEmpty(showid) || TextUtils.isEmpty(cinemaid) || TextUtils.isEmpty(filmId)) {
			return;
		}

		Intent intent = new Intent(activity, MovieSeatSelectionActivity.class);
		intent.putExtra("showid", showid);
		intent.putExtra("cinemaid", cinemaid);
		intent.putExtra("filmid", filmId);
		intent.putExtra("date", date);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_movie_seat_selection);

		// The seat fragment comes from the layout and must exist before showMovieInfo or
		// clearSeatStyle use it.
		seatFragment = (SeatFragment) getSupportFragmentManager().
				findFragmentById(R.id.fragment_cinema_seat);

		cinemaId = getIntent().getStringExtra("cinemaid");
		filmId = getIntent().getStringExtra("filmid");
		showId = getIntent().getStringExtra("showid");
		date = getIntent().getStringExtra("date");
		mSessionManager = SessionManager.getInstance(this);
		// When not logged in, the login screen opens on top while this one stays; the phone field
		// stays empty until showMovieInfo or a later login fills it.
		if (!mSessionManager.isLogin()) {
			LoginActivity.launch(this);
		} else {
			mTvPhone.setText(mSessionManager.getAccount());
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Running init here means every return to this screen, for example after logging in,
		// clears the selection and reloads the show.
		init();
	}

	private void init() {
		// The list is created once and then cleared, so existing references to it stay valid.
		if (selectedSeats == null) {
			selectedSeats = new ArrayList<>(); //选中的座位列表
		} else {
			selectedSeats.clear();
		}

		if (seatViews == null) {
			seatViews = new ArrayList<>();
			seatViews.add(mTvSeat0);
			seatViews.add(mTvSeat1);
			seatViews.add(mTvSeat2);
			seatViews.add(mTvSeat3);
		}

		updateBottomBar();

		// The progress view shows until showMovieInfo or onLoadFailed calls showContent.
		showProgress4();
		presenter.fetchUserInfo();
	}

	@Override
	public void createPresenter() {
		presenter = new UserInfoPresenter();
	}

	@Override
	public String getShowId() {
		return showId;
	}

	@Override
	public String getToken() {
		return App.getToken();
	}

	@Override
	public void showMovieInfo() {

		setToolbarTitle(presenter.getUserInfo().getFilmname());

		mTvCinemaName.setText(presenter.getUserInfo().getCinemaname());

		mTvFilmShowsInfo.setText(presenter.getUserInfo().getDatemark() + "  " +
				presenter.getUserInfo().getShowtime() + "  " +
				presenter.getUserInfo().getLanguage() + presenter.getUserInfo().getMovieShowType().toString());

		// With no hall name, the hall row is hidden instead of showing an empty label.
		if (TextUtils.isEmpty(presenter.getUserInfo().getHallname())) {
			mLlHallName.setVisibility(View.GONE);
		} else {
			mTvHallName.setText(presenter.getUserInfo().getHallname());
			mLlHallName.setVisibility(View.VISIBLE);
		}
		// 选座标签
		if ((presenter.getUserInfo().getRowlist() == null || 1 > presenter.getUserInfo()
				.getRowlist().size())) {
			// A null or empty row list is passed to the fragment as null in both cases.
			seatFragment.setSeatRows(null);
		} else {
			seatFragment.setSeatRows(presenter.getUserInfo().getRowlist());
		}

		// The phone number comes from the show data first; otherwise a number already in the field
		// is kept, and an empty field falls back to the logged-in account.
		if (!TextUtils.isEmpty(presenter.getUserInfo().getPhone())) {
			mTvPhone.setText(presenter.getUserInfo().getPhone());
		} else if (TextUtils.isEmpty(mTvPhone.getText())) {
			mSessionManager = SessionManager.getInstance(this);
			if (mSessionManager.isLogin()) {
				mTvPhone.setText(mSessionManager.getAccount());
			}
		}

		// The seat map is loaded only when a URL is present; otherwise the fragment keeps what it
		// had.
		if (!TextUtils.isEmpty(presenter.getUserInfo().getSeaturl())) {
			seatFragment.loadUrl(presenter.getUserInfo().getSeaturl());
		}

		showContent();
	}
	@Override
	public void onReload() {
		presenter.fetchUserInfo();
	}

	@Override
	public void onLoadFailed(String msg) {
		showContent();
	}

	@Override
	public void onFinishWithError(String msg) {
		showError(msg);
		finish();
	}

	@Override
	public ShowBooking buildOrderBody() {
		// Each code is added with a leading comma that is removed later; for example, codes 3_5
		// and 3_6 give ",3_5,3_6" and then "3_5,3_6", while an empty selection gives "".
		String seatStr = "";
		for (Seat bean : selectedSeats) {
			seatStr += "," + bean.getSeatCode();
		}
		String phone = mTvPhone.getText().toString().trim();
		// An invalid phone number shows a toast and yields null, so callers must check for null
		// before using the body.
		if (!CommonUtils.isValidPhone(phone)) {
			CommonUtils.showToast(this, R.string.phone_no_error);
			return null;
		}

		orderRequest = new ShowBooking();
		orderRequest.setPhone(phone);
		orderRequest.setShowid(presenter.getUserInfo().getShowid());
		// The total price is the minimum price times the seat count, turned into text with
		// String.valueOf.
		orderRequest.setPrice(String.valueOf(presenter.getUserInfo().getMinprice()
				* selectedSeats.size()));
		orderRequest.setSeats(TextUtils.isEmpty(seatStr) ? "" : seatStr.substring(1));
		return orderRequest;
	}

	@Override
	public void onLockSeatsResult(TicketOrderDetail result) {
		hideLoading();

		// Return code 15 is handled as a failed seat lock: a dialog shows the server message, its
		// close icon is hidden, and its button dismisses it.
		if (15 == result.getRetCode()) {

			final CenterDialog dialog = new CenterDialog(this,
					R.layout.dialog_buy_success, 0.85f);
			((ImageView) dialog.findViewById(R.id.iv_icon)).setImageResource(R.drawable.ic_pay_fail);

			((TextView) dialog.findViewById(R.id.tv_message_title)).setText(R.string.movie_lock_seats_fail);
			TextView msgView = (TextView) dialog.findViewById(R.id.tv_message_msg);
			msgView.setText(result.getMsg());
			dialog.findViewById(R.id.iv_close).setVisibility(View.INVISIBLE);
			dialog.findViewById(R.id.tv_btn).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
			dialog.show();
		} else {
			// The hall name is copied into the result so the order screen gets it. A null body,
			// meaning the phone number is invalid, stops the navigation. 1297 is the code
			// onActivityResult checks.
			result.setHallName(presenter.getUserInfo().getHallname());
			ShowBooking body = buildOrderBody();
			if (body != null) {
				MovieSubOrderActivity.start(this, presenter.getUserInfo().getShowtime(), body,
						result, selectedSeats, 1297);
			}
		}
	}

	@Override
	public void showLockSeatsFailDialog(String msg) {
		// Shows the same failure dialog as the code-15 case in onLockSeatsResult and also hides
		// the loading view.
		final CenterDialog dialog = new CenterDialog(this,
				R.layout.dialog_buy_success, 0.85f);
		((ImageView) dialog.findViewById(R.id.iv_icon)).setImageResource(R.drawable.ic_pay_fail);

		((TextView) dialog.findViewById(R.id.tv_message_title)).setText(R.string.movie_lock_seats_fail);
		TextView msgView = (TextView) dialog.findViewById(R.id.tv_message_msg);
		msgView.setText(msg);
		dialog.findViewById(R.id.iv_close).setVisibility(View.INVISIBLE);
		dialog.findViewById(R.id.tv_btn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.show();
		hideLoading();
	}

	public void showCancelDialog() {
		// The positive button has no listener, so it only closes the dialog and keeps the user
		// selecting; the negative button closes the screen.
		new AlertDialog.Builder(this)
				.setTitle(R.string.tips)
				.setMessage(R.string.msg_movie_seat_cancel)
				.setPositiveButton(R.string.continue_to_seat, null)
				.setNegativeButton(R.string.back, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						finish();
					}
				})
				.show();
	}

	@OnClick({R.id.tv_change_film_shows, R.id.tv_seat0, R.id.tv_seat1, R.id.tv_seat2, R.id.tv_seat3,
			R.id.ll_ok})
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.tv_change_film_shows:
				// The dialog is built once with the first cinema, film and date and then reused;
				// setShowId marks the current show. Choosing a show replaces showId and reruns
				// init, which clears the selection and reloads.
				if (showDialog == null) {
					showDialog = new MovieShowsDialog(this, showId, cinemaId, filmId, date,
							new MovieShowsDialog.OnShowSelectedListener() {
						@Override
						public void onShowSelected(String showId) {
							MovieSeatSelectionActivity.this.showId = showId;
							init();
						}
					});
				}
				showDialog.setShowId(showId);
				showDialog.show();
				break;
			case R.id.tv_seat0:
				// The chip's hint is the pick key. Its seats are first un-highlighted in the web
				// view and then removed from the list as a deselect.
				clearSeatStyle(mTvSeat0.getHint().toString());
				onSeatPicked(mTvSeat0.getHint().toString(), false);
				break;
			case R.id.tv_seat1:
				clearSeatStyle(mTvSeat1.getHint().toString());
				onSeatPicked(mTvSeat1.getHint().toString(), false);
				break;
			case R.id.tv_seat2:
				clearSeatStyle(mTvSeat2.getHint().toString());
				onSeatPicked(mTvSeat2.getHint().toString(), false);
				break;
			case R.id.tv_seat3:
				clearSeatStyle(mTvSeat3.getHint().toString());
				onSeatPicked(mTvSeat3.getHint().toString(), false);
				break;
			case R.id.ll_ok:
				// OK does nothing when no seats are chosen, and it asks for login again if the
				// session has ended.
				if (null == selectedSeats || selectedSeats.size() <= 0) {
					return;
				}
				mSessionManager = SessionManager.getInstance(this);

				if (!mSessionManager.isLogin()) {
					LoginActivity.launch(this);
				} else {
					presenter.updateUserInfo();
				}
				break;
		}
	}

	private void clearSeatStyle(String seat) {

		if (TextUtils.isEmpty(seat)) {
			return;
		}

		// For each code a jQuery snippet runs in the web view and removes every class from the
		// seat's i element; for example, 3_5 runs "$('#3_5 i').removeClass()".
		String[] keys = seat.split(",");

		for (int i = 0; i < keys.length; i++) {
			String seatCode = keys[i];
			if (!TextUtils.isEmpty(seatCode)) {
				String remove = "var seat = $('#" + seatCode + " i');seat.removeClass();";
				seatFragment.getWebView().loadUrl("javascript:" + remove);
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a successful result from the sub-order screen (request 1297) closes this screen; a
		// cancel leaves the user here.
		if (requestCode == 1297
				&& resultCode == RESULT_OK) {
			finish();
		}
	}

	@Override
	public void onSeatPicked(String pick, boolean selected) {
		// selected true adds the pick and false removes it; either way the chips and the bottom
		// bar are then redrawn from the list.
		if (selected) { //添加座位
			addSeats(pick);
		} else { //取消
			removeSeats(pick);
		}
		refreshSeatViews(); //刷新已选座位
		updateBottomBar();
	}

	private void addSeats(String seat) {
		if (TextUtils.isEmpty(seat)) {
			return;
		}

		String[] keys = seat.split(",");

		// The count after adding must stay below 5; for example, 3 chosen plus a two-seat pick
		// gives 5, so the whole pick is refused with a toast. keys.length also counts empty
		// pieces.
		if (5 > (selectedSeats.size() + keys.length)) {
			Seat bean;
			for (int i = 0; i < keys.length; i++) {
				if (!TextUtils.isEmpty(keys[i])) {
					bean = new Seat();
					// The whole pick string is stored as the key, not the single code, so
					// removeSeats can drop all of the pick's seats together.
					bean.setKey(seat);
					bean.setSeatCode(keys[i]);
					bean.setDisplayName(toDisplayName(keys[i]));
					selectedSeats.add(bean);
				}
			}
		} else {
			CommonUtils.showTextToast(this, getResources().getString(R.string.movie_seat_choose_msg));
		}

	}

	private String toDisplayName(String seatCode) {

		// Splits on underscores: 1_3_5 has three parts and uses 3 and 5 as row and seat; 3_5 has
		// two parts and uses both. Any other shape is returned unchanged.
		if (seatCode.contains("_")) {
			String[] values = seatCode.split("_");
			if (3 == values.length) { //三段时取后两段作排、座
				seatCode = getResources().getString(R.string.cinema_seat, values[1], values[2]);
			} else if (2 == values.length) { //两段时直接作排、座
				seatCode = getResources().getString(R.string.cinema_seat, values[0], values[1]);
			}
		}
		return seatCode;
	}

	private void removeSeats(String seat) {
		if (TextUtils.isEmpty(seat)) {
			return;
		}
		// Removes every seat whose key equals the pick, using the iterator so the list can be
		// changed during the loop.
		Iterator<Seat> it = selectedSeats.iterator();
		while (it.hasNext()) {
			Seat seat1 = it.next();
			if (seat.equals(seat1.getKey())) {
				it.remove();
			}
		}
	}

	private void refreshSeatViews() {
		// All chips are blanked and hidden first, so chips left over from a longer earlier
		// selection disappear; then the first n are filled.
		for (int i = 0; i < seatViews.size(); i++) {
			seatViews.get(i).setText("");
			seatViews.get(i).setHint("");
			seatViews.get(i).setVisibility(View.INVISIBLE);
		}

		if (selectedSeats == null || selectedSeats.size() <= 0) {
			return;
		}
		for (int i = 0; i < selectedSeats.size(); i++) {
			seatViews.get(i).setText(selectedSeats.get(i).getDisplayName());
			seatViews.get(i).setHint(selectedSeats.get(i).getKey());
			seatViews.get(i).setVisibility(View.VISIBLE);
		}
	}

	private void updateBottomBar() {

		if (selectedSeats != null && 1 <= selectedSeats.size()) { //选择了座位
			mTvSeatMsg.setVisibility(View.GONE);
			mLlSeat.setVisibility(View.VISIBLE);
			mTvPrice.setVisibility(View.VISIBLE);
			SpannableString spann = new SpannableString(
					getResources().getString(R.string.price, CommonUtils.formatPrice(
							presenter.getUserInfo().getMinprice() * selectedSeats.size())));
			// The first character of the price text is set to 13 dip, a device-independent size.
			spann.setSpan(new AbsoluteSizeSpan(13, true),
					0, 1,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			mTvPrice.setText(spann);

			mTvOk.setText(getResources().getString(R.string.OK));
			mLlOk.setBackgroundDrawable(getResources().getDrawable(R.drawable.se_red_r3));

		} else { //无座位，不能支付
			mTvSeatMsg.setVisibility(View.VISIBLE);
			mLlSeat.setVisibility(View.GONE);
			mTvPrice.setVisibility(View.GONE);

			// With nothing chosen, the OK button shows the select-a-seat prompt on the disabled
			// background.
			mTvOk.setText("");
			mTvOk.setText(getResources().getString(R.string.ok_seat_selection));
			mLlOk.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_red_radius3_disable));
		}
	}

	@Override
	protected void back() {
		// The toolbar back asks for confirmation while seats are chosen, as the hardware back key
		// does in onKeyDown.
		if (selectedSeats != null && selectedSeats.size() > 0) {
			showCancelDialog();
		} else {
			super.back();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key so the confirm dialog decides whether to leave.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (selectedSeats != null && selectedSeats.size() > 0) {
				showCancelDialog();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
