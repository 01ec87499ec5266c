/*
 * Holds a fixed catalogue of fifteen security questions keyed by integer id, built once when the
 * single shared instance is first requested. The ids are split into three groups of five
 * (personal, family and school), so callers pick an id from a group and then look up its text with
 * getQuestion.
 */
package unnamed;

import java.util.HashMap;

/**
 * 密保问题
 */
public class SecurityQuestions {
    private static SecurityQuestions instance;


    /**
     * Creates the instance lazily on the first call; later calls return that same object, so the
     * map is built only once.
     */
    public static SecurityQuestions getInstance() {
        if(instance == null) {
            instance = new SecurityQuestions();
        }
        return instance;
    }

    private SecurityQuestions() {
        initQuestions();
    }

    private HashMap<Integer, String> questions;

    /**
     * Each group holds five ids that are all keys in questions: 1 to 5, 6 to 10 and 11 to 15.
     */
    private Integer[] personalIds, familyIds, schoolIds;

    private void initQuestions() {
        questions = new HashMap<>(20);

        questions.put(1, "您目前的姓名是？");
        questions.put(2, "您配偶的姓名是？");
        questions.put(3, "您配偶的生日是？");
        questions.put(4, "您的出生地点是？");
        questions.put(5, "您的学号（或工号）是？");
        questions.put(6, "您母亲的生日是？");
        questions.put(7, "您母亲的出生地点是？");
        questions.put(8, "您父亲的姓名是？");
        questions.put(9, "您父亲的生日是？");
        questions.put(10, "对您影响最大的人名字是？");
        questions.put(11, "您小学班主任的名字是？");
        questions.put(12, "您初中班主任的名字是？");
        questions.put(13, "您高中班主任的名字是？");
        questions.put(14, "您最熟悉的童年好友名字是？");
        questions.put(15, "您最熟悉的学校宿舍舍友名字是？");

        personalIds = new Integer[] {1, 2, 3, 4, 5};
        familyIds = new Integer[] {6, 7, 8, 9, 10};
        schoolIds = new Integer[] {11, 12, 13, 14, 15};
    }

    /**
     * Returns the stored array itself, so a change made by one caller is seen by every later
     * caller.
     */
    public Integer[] getPersonalIds() {
        return personalIds;
    }

    public Integer[] getFamilyIds() {
        return familyIds;
    }

    public Integer[] getSchoolIds() {
        return schoolIds;
    }

    /**
     * The int is boxed to an Integer key; an id outside 1 to 15, such as 0 or 16, gives null.
     */
    public String getQuestion(int id) {
        return questions.get(id);
    }
}
