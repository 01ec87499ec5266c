/*
 * Holds a question id, its answer text and a question text, and carries them across Android
 * Parcels. writeToParcel and the Parcel constructor must keep the same field order: id, then
 * answer, then question.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionAnswer implements Parcelable{

    private int questionid;
    private String answer;
    private String question;


    /**
     * The question field is not set here, so getQuestion returns null for objects built this way;
     * only the Parcel constructor fills it.
     */
    public QuestionAnswer(int questionid, String answer){
        this.questionid = questionid;
        this.answer = answer;
    }

    public int getQuestionId(){
        return questionid;
    }

    public String getQuestion(){
        return question;
    }




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(questionid);
        parcel.writeString(answer);
        parcel.writeString(question);
    }

    public static final Creator<QuestionAnswer> CREATOR = new Creator<QuestionAnswer>() {
        @Override
        public QuestionAnswer createFromParcel(Parcel parcel) {
            return new QuestionAnswer(parcel);
        }

        @Override
        public QuestionAnswer[] newArray(int i) {
            return new QuestionAnswer[i];
        }
    };


    /**
     * Reads back in exactly the order writeToParcel writes.
     */
    protected QuestionAnswer(Parcel parcel){
        questionid = parcel.readInt();
        answer = parcel.readString();
        question = parcel.readString();
    }
}
