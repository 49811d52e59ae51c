/*
 * Computes per-group scores for one exam from stored answers, where each of fifteen groups owns
 * six of the question ids 1 to 90. Each scoreGroup method sorts its group's id array and calls
 * useReadableDatabase on a new ExamDatabase. It then fetches that exam's answers for those ids,
 * closes the database, sums the nonzero answers (reversing those flagged as reverse-scored through
 * mapAnswer), and divides by six. The methods share only the context and the id arrays, so they
 * can be called in any order.
 */
package app.data;

import android.content.Context;

import app.exam.data.ExamDatabase;

import ir.hamrazravan.baronseiscaleexam.model.ExamDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScoreCalculator {

    /**
     * Handed to each new ExamDatabase that a scoreGroup method creates.
     */
    private Context context;
    /**
     * All group arrays follow one pattern: the group whose first id is k (1 for B up to 15 for P)
     * holds k, k+30, k+60, k+15, k+45 and k+75. Together the fifteen arrays therefore cover ids 1
     * to 90 with each id in exactly one group; for B, k = 1 gives 1, 31, 61, 16, 46, 76.
     */
    public int[] questionIdsB = new int[]{ 1, 31, 61, 16, 46, 76 };
    public int[] questionIdsC = new int[]{ 2, 32, 62, 17, 47, 77 };
    public int[] questionIdsD = new int[]{ 3, 33, 63, 18, 48, 78 };
    public int[] questionIdsE = new int[]{ 4, 34, 64, 19, 49, 79 };
    public int[] questionIdsF = new int[]{ 5, 35, 65, 20, 50, 80 };
    public int[] questionIdsG = new int[]{ 6, 36, 66, 21, 51, 81 };
    public int[] questionIdsH = new int[]{ 7, 37, 67, 22, 52, 82 };
    public int[] questionIdsI = new int[]{ 8, 38, 68, 23, 53, 83 };
    public int[] questionIdsJ = new int[]{ 9, 39, 69, 24, 54, 84 };
    public int[] questionIdsK = new int[]{ 10, 40, 70, 25, 55, 85 };
    public int[] questionIdsL = new int[]{ 11, 41, 71, 26, 56, 86 };
    public int[] questionIdsM = new int[]{ 12, 42, 72, 27, 57, 87 };
    public int[] questionIdsN = new int[]{ 13, 43, 73, 28, 58, 88 };
    public int[] questionIdsO = new int[]{ 14, 44, 74, 29, 59, 89 };
    /**
     * These arrays are public and are sorted in place by their scoreGroup method, so their element
     * order changes after the first call; P, for example, becomes 15, 30, 45, 60, 75, 90.
     */
    public int[] questionIdsP = new int[]{ 15, 45, 75, 30, 60, 90 };

    public ScoreCalculator(Context c) {
        context = c;
    }

    // Average of the answered questions of the group over its six questions;
    // reverse-scored questions are mapped back before summing.
    public double scoreGroupL(int examID){

        // Sorting must come before the binarySearch below, which gives undefined results on
        // unsorted input; on later calls the array is already sorted and stays the same.
        Arrays.sort(questionIdsL);
        ExamDatabase db = new ExamDatabase(this.context);
        List<ExamDetail> list = new ArrayList<ExamDetail>();
        // The query runs between useReadableDatabase and close, so all the scoring below works
        // only on the returned list.
        db.useReadableDatabase();

        list = db.getAnswersForQuestions(examID, questionIdsL);

        db.close();
        double examTotalScore = 0;

        for (ExamDetail item : list) {
            // Keeps only rows whose question id is in this group, since binarySearch returns a
            // negative index for an id that is not present; every matching row counts, so a
            // question returned twice adds its answer twice.
            int i = Arrays.binarySearch(questionIdsL, item.getQuestionID());
            // An answer of 0 is skipped but the divisor stays 6, so unanswered questions lower the
            // score: answers 4, 5, 3 and 2 with two zeros give 14 / 6 = 2.33.
            if (i >= 0 & item.getAnswer() != 0) {
                int answer = item.getAnswer();
                // Only a reverse flag of exactly 1 flips the answer; if only the 2 in the example
                // above is reversed it becomes 4, the sum becomes 16, and the score is 16 / 6 =
                // 2.67.
                if (item.getRevers() == 1){
                    answer = mapAnswer(answer);
                }
                examTotalScore += answer;
            }
        }
        // Divides by the fixed group size rather than the number of answers found; with one row
        // per question and answers in 1..5 the result lies between 0 and 5, and six answers of 5
        // give 5.0.
        return examTotalScore / 6;
    }

    /**
     * Same steps as scoreGroupL on questionIdsG (6, 21, 36, 51, 66, 81 once sorted); any change to
     * the scoring rule has to be repeated in all fifteen methods.
     */
    public double scoreGroupG(int examID){

        Arrays.sort(questionIdsG);
        ExamDatabase db = new ExamDatabase(this.context);
        List<ExamDetail> list = new ArrayList<ExamDetail>();
        db.useReadableDatabase();

        list = db.getAnswersForQuestions(examID, questionIdsG);

        db.close();
        double examTotalScore = 0;

        for (ExamDetail item : list) {
            int i = Arrays.binarySearch(questionIdsG, item.getQuestionID());
            if (i >= 0 & item.getAnswer() != 0) {
                int answer = item.getAnswer();
                if (item.getRevers() == 1){
                    answer = mapAnswer(answer);
                }
                examTotalScore += answer;
            }
        }
        return examTotalScore / 6;
    }

    /**
     * Same steps as scoreGroupL on questionIdsM, which sorts to 12, 27, 42, 57, 72, 87.
     */
    public double scoreGroupM(int examID){

        Arrays.sort(questionIdsM);
        ExamDatabase db = new ExamDatabase(this.context);
        List<ExamDetail> list = new ArrayList<ExamDetail>();
        db.useReadableDatabase();

        list = db.getAnswersForQuestions(examID, questionIdsM);

        db.close();
        double examTotalScore = 0;

        for (ExamDetail item : list) {
            int i = Arrays.binarySearch(questionIdsM, item.getQuestionID());
            if (i >= 0 & item.getAnswer() != 0) {
                int answer = item.getAnswer();
                if (item.getRevers() == 1){
                    answer = mapAnswer(answer);
                }
                examTotalScore += answer;
            }
        }
        return examTotalScore / 6;
    }

    /**
     * Same steps as scoreGroupL on questionIdsC, which sorts to 2, 17, 32, 47, 62, 77.
     */
    public double scoreGroupC(int examID){

        Arrays.sort(questionIdsC);
        ExamDatabase db = new ExamDatabase(this.context);
        List<ExamDetail> list = new ArrayList<ExamDetail>();
        db.useReadableDatabase();

        list = db.getAnswersForQuestions(examID, questionIdsC);

        db.close();
        double examTotalScore = 0;

        for (ExamDetail item : list) {
            int i = Arrays.binarySearch(questionIdsC, item.getQuestionID());
            if (i >= 0 & item.getAnswer() != 0) {
                int answer = item.getAnswer();
                if (item.getRevers() == 1){
                    answer = mapAnswer(answer);
                }
                examTotalScore += answer;
            }
        }
        return examTotalScore / 6;
    }

    /**
     * Same steps as scoreGroupL on questionIdsD, which sorts to 3, 18, 33, 48, 63, 78.
     */
    public double scoreGroupD(int examID){

        Arrays.sort(questionIdsD);
        ExamDatabase db = new ExamDatabase(this.context);
        List<ExamDetail> list = new ArrayList<ExamDetail>();
        db.useReadableDatabase();

        list = db.getAnswersForQuestions(examID, questionIdsD);

        db.close();
        double examTotalScore = 0;

        for (ExamDetail item : list) {
            int i = Arrays.binarySearch(questionIdsD, item.getQuestionID());
            if (i >= 0 & item.getAnswer() != 0) {
                int answer = item.getAnswer();
                if (item.getRevers() == 1){
                    answer = mapAnswer(answer);
                }
                examTotalScore += answer;
            }
        }
        return examTotalScore / 6;
    }

    /**
     * Same steps as scoreGroupL on questionIdsI, which sorts to 8, 23, 38, 53, 68, 83.
     */
    public double scoreGroupI(int examID){

        Arrays.sort(questionIdsI);
        ExamDatabase db = new ExamDatabase(this.context);
        List<ExamDetail> list = new ArrayList<ExamDetail>();
        db.useReadableDatabase();

        list = db.getAnswersForQuestions(examID, questionIdsI);

        db.close();
        double examTotalScore = 0;

        for (ExamDetail item : list) {
            int i = Arrays.binarySearch(questionIdsI, item.getQuestionID());
            if (i >= 0 & item.getAnswer() != 0) {
                int answer = item.getAnswer();
                if (item.getRevers() == 1){
                    answer = mapAnswer(answer);
                }
                examTotalScore += answer;
            }
        }
        return examTotalScore / 6;
    }

    /**
     * Same steps as scoreGroupL on questionIdsJ, which sorts to 9, 24, 39, 54, 69, 84.
     */
    public double scoreGroupJ(int examID){

        Arrays.sort(questionIdsJ);
        ExamDatabase db = new ExamDatabase(this.context);
        List<ExamDetail> list = new ArrayList<ExamDetail>();
        db.useReadableDatabase();

        list = db.getAnswersForQuestions(examID, questionIdsJ);

        db.close();
        double examTotalScore = 0;

        for (ExamDetail item : list) {
            int i = Arrays.binarySearch(questionIdsJ, item.getQuestionID());
            if (i >= 0 & item.getAnswer() != 0) {
                int answer = item.getAnswer();
                if (item.getRevers() == 1){
                    answer = mapAnswer(answer);
                }
                examTotalScore += answer;
            }
        }
        return examTotalScore / 6;
    }

    /**
     * Same steps as scoreGroupL on questionIdsB, which sorts to 1, 16, 31, 46, 61, 76.
     */
    public double scoreGroupB(int examID){

        Arrays.sort(questionIdsB);
        ExamDatabase db = new ExamDatabase(this.context);
        List<ExamDetail> list = new ArrayList<ExamDetail>();
        db.useReadableDatabase();

        list = db.getAnswersForQuestions(examID, questionIdsB);

        db.close();
        double examTotalScore = 0;

        for (ExamDetail item : list) {
            int i = Arrays.binarySearch(questionIdsB, item.getQuestionID());
            if (i >= 0 & item.getAnswer() != 0) {
                int answer = item.getAnswer();
                if (item.getRevers() == 1){
                    answer = mapAnswer(answer);
                }
                examTotalScore += answer;
            }
        }
        return examTotalScore / 6;
    }

    /**
     * Same steps as scoreGroupL on questionIdsH, which sorts to 7, 22, 37, 52, 67, 82.
     */
    public double scoreGroupH(int examID){

        Arrays.sort(questionIdsH);
        ExamDatabase db = new ExamDatabase(this.context);
        List<ExamDetail> list = new ArrayList<ExamDetail>();
        db.useReadableDatabase();

        list = db.getAnswersForQuestions(examID, questionIdsH);

        db.close();
        double examTotalScore = 0;

        for (ExamDetail item : list) {
            int i = Arrays.binarySearch(questionIdsH, item.getQuestionID());
            if (i >= 0 & item.getAnswer() != 0) {
                int answer = item.getAnswer();
                if (item.getRevers() == 1){
                    answer = mapAnswer(answer);
                }
                examTotalScore += answer;
            }
        }
        return examTotalScore / 6;
    }

    /**
     * Same steps as scoreGroupL on questionIdsN, which sorts to 13, 28, 43, 58, 73, 88.
     */
    public double scoreGroupN(int examID){

        Arrays.sort(questionIdsN);
        ExamDatabase db = new ExamDatabase(this.context);
        List<ExamDetail> list = new ArrayList<ExamDetail>();
        db.useReadableDatabase();

        list = db.getAnswersForQuestions(examID, questionIdsN);

        db.close();
        double examTotalScore = 0;

        for (ExamDetail item : list) {
            int i = Arrays.binarySearch(questionIdsN, item.getQuestionID());
            if (i >= 0 & item.getAnswer() != 0) {
                int answer = item.getAnswer();
                if (item.getRevers() == 1){
                    answer = mapAnswer(answer);
                }
                examTotalScore += answer;
            }
        }
        return examTotalScore / 6;
    }

    /**
     * Same steps as scoreGroupL on questionIdsP, which sorts to 15, 30, 45, 60, 75, 90.
     */
    public double scoreGroupP(int examID){

        Arrays.sort(questionIdsP);
        ExamDatabase db = new ExamDatabase(this.context);
        List<ExamDetail> list = new ArrayList<ExamDetail>();
        db.useReadableDatabase();

        list = db.getAnswersForQuestions(examID, questionIdsP);

        db.close();
        double examTotalScore = 0;

        for (ExamDetail item : list) {
            int i = Arrays.binarySearch(questionIdsP, item.getQuestionID());
            if (i >= 0 & item.getAnswer() != 0) {
                int answer = item.getAnswer();
                if (item.getRevers() == 1){
                    answer = mapAnswer(answer);
                }
                examTotalScore += answer;
            }
        }
        return examTotalScore / 6;
    }

    /**
     * Same steps as scoreGroupL on questionIdsK, which sorts to 10, 25, 40, 55, 70, 85.
     */
    public double scoreGroupK(int examID){

        Arrays.sort(questionIdsK);
        ExamDatabase db = new ExamDatabase(this.context);
        List<ExamDetail> list = new ArrayList<ExamDetail>();
        db.useReadableDatabase();

        list = db.getAnswersForQuestions(examID, questionIdsK);

        db.close();
        double examTotalScore = 0;

        for (ExamDetail item : list) {
            int i = Arrays.binarySearch(questionIdsK, item.getQuestionID());
            if (i >= 0 & item.getAnswer() != 0) {
                int answer = item.getAnswer();
                if (item.getRevers() == 1){
                    answer = mapAnswer(answer);
                }
                examTotalScore += answer;
            }
        }
        return examTotalScore / 6;
    }

    /**
     * Same steps as scoreGroupL on questionIdsF, which sorts to 5, 20, 35, 50, 65, 80.
     */
    public double scoreGroupF(int examID){

        Arrays.sort(questionIdsF);
        ExamDatabase db = new ExamDatabase(this.context);
        List<ExamDetail> list = new ArrayList<ExamDetail>();
        db.useReadableDatabase();

        list = db.getAnswersForQuestions(examID, questionIdsF);

        db.close();
        double examTotalScore = 0;

        for (ExamDetail item : list) {
            int i = Arrays.binarySearch(questionIdsF, item.getQuestionID());
            if (i >= 0 & item.getAnswer() != 0) {
                int answer = item.getAnswer();
                if (item.getRevers() == 1){
                    answer = mapAnswer(answer);
                }
                examTotalScore += answer;
            }
        }
        return examTotalScore / 6;
    }

    /**
     * Same steps as scoreGroupL on questionIdsE, which sorts to 4, 19, 34, 49, 64, 79.
     */
    public double scoreGroupE(int examID){

        Arrays.sort(questionIdsE);
        ExamDatabase db = new ExamDatabase(this.context);
        List<ExamDetail> list = new ArrayList<ExamDetail>();
        db.useReadableDatabase();

        list = db.getAnswersForQuestions(examID, questionIdsE);

        db.close();
        double examTotalScore = 0;

        for (ExamDetail item : list) {
            int i = Arrays.binarySearch(questionIdsE, item.getQuestionID());
            if (i >= 0 & item.getAnswer() != 0) {
                int answer = item.getAnswer();
                if (item.getRevers() == 1){
                    answer = mapAnswer(answer);
                }
                examTotalScore += answer;
            }
        }
        return examTotalScore / 6;
    }

    /**
     * Same steps as scoreGroupL on questionIdsO, which sorts to 14, 29, 44, 59, 74, 89.
     */
    public double scoreGroupO(int examID){

        Arrays.sort(questionIdsO);
        ExamDatabase db = new ExamDatabase(this.context);
        List<ExamDetail> list = new ArrayList<ExamDetail>();
        db.useReadableDatabase();

        list = db.getAnswersForQuestions(examID, questionIdsO);

        db.close();
        double examTotalScore = 0;

        for (ExamDetail item : list) {
            int i = Arrays.binarySearch(questionIdsO, item.getQuestionID());
            if (i >= 0 & item.getAnswer() != 0) {
                int answer = item.getAnswer();
                if (item.getRevers() == 1){
                    answer = mapAnswer(answer);
                }
                examTotalScore += answer;
            }
        }
        return examTotalScore / 6;
    }

    // Reverses a 1..5 answer for reverse-scored questions; anything else maps to 1.
    public int mapAnswer(int a){
        // Only 1 to 4 have explicit cases, so 5 reaches the default and maps to 1, as does any
        // value outside 1..5 such as 0 or 6; 3 maps to itself, so a reversed middle answer is
        // unchanged.
        int mappedAnswer;
        switch (a) {
            case 1:
                mappedAnswer = 5;
                break;
            case 2:
                mappedAnswer = 4;
                break;
            case 3:
                mappedAnswer = 3;
                break;
            case 4:
                mappedAnswer = 2;
                break;
            default:
                mappedAnswer = 1;
                break;
        }
        return mappedAnswer;
    }
}
