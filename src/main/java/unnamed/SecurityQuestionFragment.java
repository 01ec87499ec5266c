/*
 * Shows three security questions with answer fields, either letting the user choose new questions
 * (mode 0) or verifying existing ones (mode 1). Each question view stores its selected question id
 * in its tag, filled by the default id, a popup choice or fillQuestions. On OK the answers are
 * checked in order, and once all three pass they are packed into the shared request from the
 * OnNextStepListener, which is then told to move to step 2. The listener comes from the host
 * context in onAttach or from setOnNextStepListener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

import java.util.ArrayList;
import java.util.List;

public class SecurityQuestionFragment extends BaseFragment4 {

    private LeftTextEdit question1View;
    private LeftTextEdit answer1View;
    private TextView answerError1View;
    private LeftTextEdit question2View;
    private LeftTextEdit answer2View;
    private TextView answerError2View;
    private LeftTextEdit question3View;
    private LeftTextEdit answer3View;
    private TextView answerError3View;
    /**
     * Each popup is built lazily on first tap and then reused for later taps.
     */
    private OptionPopup question1Popup;
    private OptionPopup question2Popup;
    private OptionPopup question3Popup;
    /**
     * Shared singleton that supplies the question id groups and maps an id to its question text.
     */
    private SecurityQuestions questionModel;
    private TextView okButton;

    /**
     * The mode is stored in the arguments so it survives fragment recreation and is read back in
     * onViewCreated.
     */
    public static SecurityQuestionFragment newInstance(int mode) {
        Bundle args = new Bundle();
        args.putInt("mode", mode);

        SecurityQuestionFragment fragment = new SecurityQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private OnNextStepListener nextStepListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements the interface becomes the listener; otherwise it stays null
        // unless the setter is used.
        if (context instanceof OnNextStepListener) {
            nextStepListener = (OnNextStepListener) context;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_security_settings;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        questionModel = SecurityQuestions.getInstance();
        // mode 0 lets the user pick new questions, mode 1 verifies the existing ones
        int mode = 0;

        if (getArguments() != null) {
            mode = getArguments().getInt("mode", 0);
            // In verify mode the title changes and a contact-service link appears that starts a
            // phone call.
            if (mode == 1) {
                TextView titleText = (TextView) view.findViewById(R.id.tv_title);
                titleText.setText(R.string.verify_question_title);
                TextView contactService = (TextView) view.findViewById(R.id.tv_contact_service);
                contactService.setVisibility(View.VISIBLE);
                contactService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.callPhone(getActivity(), "4001234567");
                    }
                });
            }
        }

        question1View = (LeftTextEdit) view.findViewById(R.id.lte_question1);
        // In choose mode each question starts on the first id of its group, so its tag is never
        // empty when OK is pressed.
        if (mode == 0) {
            question1View.setTag(questionModel.getPersonalIds()[0]);
            question1View.setText(questionModel.getQuestion(questionModel.getPersonalIds()[0]));
            question1View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (question1Popup == null) {
                        question1Popup = new OptionPopup(getContext(), SecurityQuestions
                                .getInstance().getPersonalIds(), new OptionPopup.OptionSelectListener() {
                            @Override
                            public void onSelected(int id) {
                                question1View.setTag(id);
                                question1View.setText(questionModel.getQuestion(id));
                            }
                        });
                    }
                    // Guards against opening the same popup twice on repeated taps.
                    if (!question1Popup.isShowing()) {
                        question1Popup.show();
                    }
                }
            });
        }
        answer1View = (LeftTextEdit) view.findViewById(R.id.lte_answer1);
        answerError1View = (TextView) view.findViewById(R.id.tv_answer_error1);

        // The second and third question views are looked up through activity rather than the
        // fragment's view.
        question2View = (LeftTextEdit) activity.findViewById(R.id.lte_question2);
        // Second question draws from the family id group, with the same default-then-popup flow as
        // the first.
        if (mode == 0) {
            question2View.setTag(questionModel.getFamilyIds()[0]);
            question2View.setText(questionModel.getQuestion(questionModel.getFamilyIds()[0]));
            question2View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (question2Popup == null) {
                        question2Popup = new OptionPopup(getContext(), SecurityQuestions
                                .getInstance().getFamilyIds(), new OptionPopup.OptionSelectListener() {
                            @Override
                            public void onSelected(int id) {
                                question2View.setTag(id);
                                question2View.setText(questionModel.getQuestion(id));
                            }
                        });
                    }
                    if (!question2Popup.isShowing()) {
                        question2Popup.show();
                    }
                }
            });
        }
        answer2View = (LeftTextEdit) view.findViewById(R.id.lte_answer2);
        answerError2View = (TextView) view.findViewById(R.id.tv_answer_error2);

        question3View = (LeftTextEdit) activity.findViewById(R.id.lte_question3);
        // Third question draws from the school id group.
        if (mode == 0) {
            question3View.setTag(questionModel.getSchoolIds()[0]);
            question3View.setText(questionModel.getQuestion(questionModel.getSchoolIds()[0]));
            question3View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (question3Popup == null) {
                        question3Popup = new OptionPopup(getContext(), SecurityQuestions
                                .getInstance().getSchoolIds(), new OptionPopup.OptionSelectListener() {
                            @Override
                            public void onSelected(int id) {
                                question3View.setTag(id);
                                question3View.setText(questionModel.getQuestion(id));
                            }
                        });
                    }
                    if (!question3Popup.isShowing()) {
                        question3Popup.show();
                    }
                }
            });
        }
        answer3View = (LeftTextEdit) view.findViewById(R.id.lte_answer3);
        answerError3View = (TextView) view.findViewById(R.id.tv_answer_error3);

        okButton = (TextView) view.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAnswers();
            }
        });
    }


    public void setOnNextStepListener(OnNextStepListener onNextStepListener) {
        this.nextStepListener = onNextStepListener;
    }

    /**
     * Checks the answers one at a time and stops at the first failure, so later answers are only
     * checked after earlier ones pass. An answer fails if it is empty after trimming or longer
     * than 20 characters: "  abc  " trims to "abc" and passes, while 21 letters fail as too long.
     * An error label on a later answer keeps its old state until that answer is reached again.
     */
    private void validateAnswers() {
        if (TextUtils.isEmpty(answer1View.getText().toString().trim())) {
            answerError1View.setText(R.string.answer_empty);
            answerError1View.setVisibility(View.VISIBLE);
        } else if (answer1View.getText().toString().trim().length() > 20) {
            answerError1View.setText(R.string.answer_too_long);
            answerError1View.setVisibility(View.VISIBLE);
        } else {
            answerError1View.setVisibility(View.GONE);

            if (TextUtils.isEmpty(answer2View.getText().toString().trim())) {
                answerError2View.setText(R.string.answer_empty);
                answerError2View.setVisibility(View.VISIBLE);
            } else if (answer2View.getText().toString().trim().length() > 20) {
                answerError2View.setText(R.string.answer_too_long);
                answerError2View.setVisibility(View.VISIBLE);
            } else {
                answerError2View.setVisibility(View.GONE);

                if (TextUtils.isEmpty(answer3View.getText().toString().trim())) {
                    answerError3View.setText(R.string.answer_empty);
                    answerError3View.setVisibility(View.VISIBLE);
                } else if (answer3View.getText().toString().trim().length() > 20) {
                    answerError3View.setText(R.string.answer_too_long);
                    answerError3View.setVisibility(View.VISIBLE);
                } else {
                    answerError3View.setVisibility(View.GONE);

                    // With no listener the answers pass validation but nothing is sent and the
                    // step does not change.
                    if (nextStepListener != null) {
                        List<QuestionAnswer> answers = new ArrayList<>();
                        // Unboxing the tag needs an id to be set, by the mode 0 defaults or by
                        // fillQuestions in verify mode; an empty tag fails here.
                        answers.add(new QuestionAnswer((int) question1View.getTag(), answer1View
                                .getText().toString().trim()));
                        answers.add(new QuestionAnswer((int) question2View.getTag(), answer2View
                                .getText().toString().trim()));
                        answers.add(new QuestionAnswer((int) question3View.getTag(), answer3View
                                .getText().toString().trim()));

                        // The answers go into the request object owned by the listener, so later
                        // steps read the same instance.
                        GoldBeanRequest request = nextStepListener.getRequestBody();
                        request.setQuestions(answers);
                        // Step 2 is the step that follows this question page.
                        nextStepListener.onStepChanged(2);
                    }
                }
            }
        }
    }

    /**
     * Used in verify mode to show the user's existing questions; the list needs at least three
     * entries, in question order. Each question gets its id as a tag for validateAnswers, loses
     * its drawables and is disabled, so it cannot be changed.
     */
    public void fillQuestions(List<QuestionAnswer> questionAnswers) {
        question1View.setTag(questionAnswers.get(0).getQuestionId());
        question1View.setText(questionAnswers.get(0).getQuestion());
        question1View.setCompoundDrawables(null, null, null, null);
        question1View.setEnabled(false);

        question2View.setTag(questionAnswers.get(1).getQuestionId());
        question2View.setText(questionAnswers.get(1).getQuestion());
        question2View.setCompoundDrawables(null, null, null, null);
        question2View.setEnabled(false);

        question3View.setTag(questionAnswers.get(2).getQuestionId());
        question3View.setText(questionAnswers.get(2).getQuestion());
        question3View.setCompoundDrawables(null, null, null, null);
        question3View.setEnabled(false);
    }
}
