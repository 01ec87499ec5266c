/*
 * Centered TextView that shows the label for one day of the week, taken from a LabelProvider that
 * starts as LabelProvider.DEFAULT. Setting a new provider or date calls updateDay, which stores
 * the day and resets the text.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

@SuppressLint("ViewConstructor")
class WeekDayView extends TextView {

    /**
     * The initializer runs before the constructor body, so the first updateDay call already has
     * this default provider.
     */
    private LabelProvider formatter = LabelProvider.DEFAULT;
    private int dayOfWeek;

    public WeekDayView(Context context, int dayOfWeek) {
        super(context);
        setGravity(Gravity.CENTER);
        // setTextAlignment exists only from API 17, so older versions rely on the gravity alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        //noinspection ResourceType
        updateDay(dayOfWeek);
    }

    public void setWeekDayFormatter(LabelProvider formatter) {
        // A null argument restores the default rather than being stored, and the stored day is
        // re-rendered with the new provider.
        this.formatter = formatter == null ? LabelProvider.DEFAULT : formatter;
        updateDay(this.dayOfWeek);
    }

    public void updateDay(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
        CharSequence text = formatter.getLabel(dayOfWeek);
        setText(text);
    }

    public void setDate(Calendar calendar) {
        // DateUtils.getDayOfWeek turns the calendar into the day value that the provider is given.
        updateDay(DateUtils.getDayOfWeek(calendar));
    }
}
