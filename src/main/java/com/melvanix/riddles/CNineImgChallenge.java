/*
 * Builds a nine-cell picture puzzle with five answer choices, where each picture is described by
 * rule objects for one shape. The constructor creates the shared value tables (colors, shapes,
 * fills, outlines, sizes) when they are missing. BuildShapeChallenge then sizes the question,
 * answer and shape lists, picks the right answer slot and the hidden cell, and lets a subclass's
 * CreateQuestionImg fill the question and answer rules. Init then turns each rule into a drawable
 * shape and hands all fourteen shapes to the fourteen-shape Init overload. The tables and lists
 * are static, so every instance reuses and overwrites the same storage, including the current
 * index kept in each table.
 */
package com.melvanix.riddles;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;

public abstract class CNineImgChallenge extends CChallengeFromRules



{

    public CNineImgChallenge()
    {
        super(1);
        // Rebuilds the whole puzzle on each construction. Because the lists are static,
        // constructing a new challenge overwrites the contents that any earlier instance points
        // to.
        CreateChallengeOfType1();

    
    } 

    /**
     * Rules for the nine grid cells, row by row, and for the five answer choices.
     * CreateQuestionImg fills both and Init reads them.
     */
    static ArrayList<CImageRules>  m_q = null;
    static ArrayList<CImageRules>  m_a = null;

    static CColorsArr   m_color_arr = null;
    static CShapesArr   m_shape_arr = null;
    static CFillArr     m_fill_arr = null;
    static COutlineArr  m_outline_arr = null;
    static CSizeArr     m_size_arr = null;
    /**
     * Drawable results: slots 0..8 hold the grid and slots 9..13 the answers, in the order Init
     * passes them on.
     */
    static ArrayList<CShape> m_pShapes = null;

    /**
     * Init reads exactly fourteen fixed slots and treats the first nine as grid cells, so changing
     * these counts also means changing that call.
     */
    int m_numOfAnswers = 5;
    int m_numOfQuestions = 9;

    /**
     * Indexes the subclass draws for the base picture. m_size holds the index drawn from the size
     * table.
     */
    int m_color_ind = 0;
    int m_shape_ind = 0;
    int m_fill_ind = 0;
    int m_outline_ind = 0;
    int m_size = 0;

    public enum SHAPES_E
    {
        CIRCLE(0),
        SQUARE(1),
        TRIANGLE(2),
        OVAL(3),
        RECTANGLE(4);
        

        private int value;

        private SHAPES_E(int value) {
            this.value = value;


        }

        public int getValue() {
            return value;
        }
    }

    ;
    public enum FILL_TYPE_E
    {
        NONE(0),
        FILL(1),
        DOTTED(2);


        private int value;

        private FILL_TYPE_E(int value) {
            this.value = value;


        }

        public int getValue() {
            return value;
        }
    }

    ;

    public enum OUTLINE_TYPE_E
    {
        LINE(0),
        DASHED(1),
        DOTTED(2);

        private int value;

        private OUTLINE_TYPE_E(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    ;

    /**
     * Describes one drawn shape. CreateShape reads its color, shape, size, fill type and outline
     * type.
     */
    class CShapeRules
    {

        int m_color = Color.CYAN;
        int m_bg_color = Color.TRANSPARENT;
        SHAPES_E m_shape = SHAPES_E.CIRCLE;
        int m_size = 1;
        int m_angle = 90;
        float m_fill_percent = 100;
        FILL_TYPE_E m_fill_type = FILL_TYPE_E.NONE;
        OUTLINE_TYPE_E m_outline_type = OUTLINE_TYPE_E.LINE;
    };


    /**
     * One picture. Its constructor always adds one default shape rule, so callers can set fields
     * on element 0 directly.
     */
    class CImageRules
    {

        CImageRules()
        {
            m_pShapeRulesList = new ArrayList<CShapeRules>();
            m_pShapeRulesList.add(new CShapeRules());
        }
        ArrayList<CShapeRules> m_pShapeRulesList = null;
    };


    /**
     * Compares by reference, so a separate rules object with identical fields does not count as a
     * duplicate. Only answers before ind are checked, and an ind past the list size is clamped to
     * it.
     */
    boolean IsSameAnswerAlready(CImageRules res, int ind)
    {
        int max_ind = Math.min(ind, m_a.size());

        for (int i=0; i<max_ind; i++)
        {
            if (m_a.get(i) == res)
                return true;
        }

        return false;
    }




    /**
     * Base for a cyclic table of parameter values with a current position m_ind. Subclasses supply
     * the values and their count.
     */
    abstract class CParamArr
    {
        int Rand()
        {
            // The drawn position is stored as well as returned, so later GetInd calls see it.
            m_ind = GetRand(0, GetSize());
            return m_ind;
        }

        int GetInd() {
            return m_ind;
        }

        void SetInd(int new_ind) {
            m_ind = new_ind;
        }

        abstract int GetSize();

        /**
         * Wraps only the last index back to zero: with three entries, IncInd(1) is 2 and IncInd(2)
         * is 0. It does not change m_ind.
         */
        int IncInd(int ind)
        {
            return (ind + 1) == GetSize() ? 0 : ind + 1;
        } // IncInd()

        int GetNextInd()
        {
            m_ind = IncInd(m_ind);
            return m_ind;
        }

        protected int m_ind = 0;
    }

    class CColorsArr extends CParamArr
    {
        CColorsArr()
        {
            if (m_arr == null)
            {
                m_arr = new ArrayList<Integer>();

            }
            // The order of this table fixes what each index means in every index set and rule
            // built from it.
            final int numberOfColors = 6;
            if (m_arr.size() < numberOfColors)
            {
                // add base colors ...
                m_arr.add(Color.WHITE);
                m_arr.add(Color.CYAN);
                m_arr.add(Color.GREEN);
                m_arr.add(Color.YELLOW);
                m_arr.add(Color.RED);
                m_arr.add(Color.argb(255, 255, 140, 0));
            }
        }//CColorsArr()

        int GetSize() {
            return m_arr == null ? 0 : m_arr.size();

        }

        int Get() {
            return Get(m_ind);
        }

        int Get(int ind) {
            // A high index is clamped to the last entry; for example, Get(9) on six colors returns
            // entry 5.
            return m_arr.get(Math.min(ind, GetSize() - 1));
        } // Get()

        /**
         * Returns the entry at the current position, then advances m_ind with wrap-around.
         */
        int GetAndInc() {
            int ret = Get();
            GetNextInd();
            return ret;
        }

        ArrayList<Integer> m_arr = null;
    };


    class CShapesArr extends CParamArr
    {
        CShapesArr()
        {
            if (m_arr == null)
            {
                m_arr = new ArrayList<SHAPES_E>();
            }
            final int number = 5;
            if (m_arr.size() < number)
            {
                m_arr.add(SHAPES_E.TRIANGLE);
                m_arr.add(SHAPES_E.SQUARE);
                m_arr.add(SHAPES_E.CIRCLE);
                m_arr.add(SHAPES_E.OVAL);
                m_arr.add(SHAPES_E.RECTANGLE);
            }
        }//CShapesArr()

        int GetSize() {
            return m_arr == null ? 0 : m_arr.size();

        }

        SHAPES_E Get() {
            return Get(m_ind);
        }

        SHAPES_E Get(int ind) {
            return m_arr.get(Math.min(ind, GetSize() - 1));
        } // Get()

        SHAPES_E GetAndInc() {
            SHAPES_E ret = Get();
            GetNextInd();
            return ret;
        }

        ArrayList<SHAPES_E> m_arr = null;
    };




    class CFillArr extends CParamArr
    {
        CFillArr()
        {
            if (m_arr == null)
            {
                m_arr = new ArrayList<FILL_TYPE_E>();
            }
            final int number = 3;
            if (m_arr.size() < number)
            {
                m_arr.add(FILL_TYPE_E.NONE);
                m_arr.add(FILL_TYPE_E.DOTTED);
                m_arr.add(FILL_TYPE_E.FILL);
            }
        }//CFillArr()

        int GetSize() {
            return m_arr == null ? 0 : m_arr.size();

        }

        FILL_TYPE_E Get() {
            return Get(m_ind);
        }

        FILL_TYPE_E Get(int ind) {
            return m_arr.get(Math.min(ind, GetSize() - 1));
        } // Get()

        FILL_TYPE_E GetAndInc() {
            FILL_TYPE_E ret = Get();
            GetNextInd();
            return ret;
        }

        ArrayList<FILL_TYPE_E> m_arr = null;
    };


    // ---------------------------------------------
    class COutlineArr extends CParamArr
    {
        COutlineArr()
        {
            if (m_arr == null)
            {
                m_arr = new ArrayList<OUTLINE_TYPE_E>();
            }
            final int number = 3;
            if (m_arr.size() < number)
            {
                m_arr.add(OUTLINE_TYPE_E.LINE);
                m_arr.add(OUTLINE_TYPE_E.DASHED);
                m_arr.add(OUTLINE_TYPE_E.DOTTED);
            }
        }//COutlineArr()

        int GetSize() {
            return m_arr == null ? 0 : m_arr.size();

        }

        OUTLINE_TYPE_E Get() {
            return Get(m_ind);
        }

        OUTLINE_TYPE_E Get(int ind) {
            return m_arr.get(Math.min(ind, GetSize() - 1));
        } // Get()

        OUTLINE_TYPE_E GetAndInc() {
            OUTLINE_TYPE_E ret = Get();
            GetNextInd();
            return ret;
        }

        ArrayList<OUTLINE_TYPE_E> m_arr = null;
    };


    // ----------------------------------------------------------------------

    class CSizeArr extends CParamArr
    {
        CSizeArr()
        {
            if (m_arr == null)
            {
                m_arr = new ArrayList<Integer>();

            }
            final int numberOfSizes = 3;
            if (m_arr.size() < numberOfSizes)
            {
                m_arr.add(0);
                m_arr.add(1);
                m_arr.add(2);
            }
        }//CSizeArr()

        int GetSize() {
            return m_arr == null ? 0 : m_arr.size();

        }

        int Get() {
            return Get(m_ind);
        }

        int Get(int ind) {
            return m_arr.get(Math.min(ind, GetSize() - 1));
        } // Get()

        int GetAndInc() {
            int ret = Get();
            GetNextInd();
            return ret;
        }

        ArrayList<Integer> m_arr = null;
    };





    /**
     * Each table is created only while its static field is null, so later challenges reuse the
     * first tables along with their current indexes.
     */
    void CreateBaseArrays()
    {
        if (m_color_arr == null)
        {
            m_color_arr = new CColorsArr();
        }

        if (m_shape_arr == null)
        {
            m_shape_arr = new CShapesArr();
        }

        if (m_fill_arr == null)
        {
            m_fill_arr = new CFillArr();
        }

        if (m_outline_arr == null)
        {
            m_outline_arr = new COutlineArr();
        }

        if (m_size_arr == null)
        {
            m_size_arr = new CSizeArr();
        }

    }

    

    protected void CreateChallengeOfType1()
    {
        CreateBaseArrays();

        BuildShapeChallenge();
    }

    protected void BuildShapeChallenge()
    {

        // -------------------------------------------------------------------

        if ((m_q == null) || (m_a == null) || (m_pShapes == null))
        {
            m_q = new ArrayList<CImageRules>();
            m_a = new ArrayList<CImageRules>();
            m_pShapes = new ArrayList<CShape>();
        }

        if (m_q.size() < m_numOfQuestions) {
            for (int j = m_q.size(); j < m_numOfQuestions; j++)
            {
                m_q.add(null);
            }
        }

        if (m_a.size() < m_numOfAnswers)
        {
            for (int j = m_a.size(); j < m_numOfAnswers; j++)
            {
                m_a.add(null);
            }
        }
        final int numOfShapes = m_numOfQuestions + m_numOfAnswers;

        if (m_pShapes.size() < numOfShapes)
        {
            for (int j = m_pShapes.size(); j < numOfShapes; j++)
            {
                m_pShapes.add(null);
            }
        }



        // init
        int rightAnswerNum = (int) (Math.random() * m_numOfAnswers) + 1;
        int questionMarkPosition = GetQuestionMarkPosition(m_numOfQuestions);


        // Keeps both values in range. rightAnswerNum stays 1..5; questionMarkPosition always ends
        // in 1..8.
        rightAnswerNum = Math.min(Math.max(rightAnswerNum, 1), m_numOfAnswers);
        // A position of 9 gives 9 % 9 = 0, which is raised to 1, so the last grid cell is not
        // chosen as the hidden one.
        questionMarkPosition = Math.max(questionMarkPosition % m_numOfQuestions, 1);

        // Zero-based list indexes go to CreateQuestionImg, while Init below takes the one-based
        // values.
        int rightAnswerInd = rightAnswerNum - 1;
        int questionMarkPositionInd = questionMarkPosition - 1;


        // --------------------------------------

        CreateQuestionImg(questionMarkPositionInd, rightAnswerInd);

        // ---------------------

        Init(rightAnswerNum, questionMarkPosition);




    }


    /**
     * Grid cells get shapes built from their rules, except the hidden cell, which shows the
     * question-mark drawable. The answer rules fill slots 9..13. Then the one-based numbers and
     * all fourteen shapes go to the fourteen-shape Init.
     */
    protected void Init(int rightAnswerNum, int questionMarkPosition)
    {
        int questionMarkInd = questionMarkPosition -1;

        for(int i = 0; i < m_numOfQuestions; i++)
        {
            m_pShapes.set(i, (i != questionMarkInd) ? (BuildShapeFromRules(m_q.get(i))) : (new CResBasedShape(R.drawable.question_mark)));
        }

        for(int i = 0; i < m_numOfAnswers; i++)
        {
            m_pShapes.set(m_numOfQuestions + i, BuildShapeFromRules(m_a.get(i)));
        }

        // ---------------------

        Init(rightAnswerNum, questionMarkPosition,
                m_pShapes.get(0),
                m_pShapes.get(1),
                m_pShapes.get(2),
                m_pShapes.get(3),
                m_pShapes.get(4),
                m_pShapes.get(5),
                m_pShapes.get(6),
                m_pShapes.get(7),
                m_pShapes.get(8),
                m_pShapes.get(9),
                m_pShapes.get(10),
                m_pShapes.get(11),
                m_pShapes.get(12),
                m_pShapes.get(13)
            );
    } // Init()

    /**
     * Maps fill and outline to a paint style and dash/dot flags. With no fill, only the outline is
     * stroked, either solid, dashed or dotted. A full fill is drawn solid, and a dotted fill is
     * filled with the dotted flag set. The outline type matters only when there is no fill.
     */
    CShape CreateShape(CShapeRules rules)
    {
        CShape shape = null;

        boolean bIsDashed = false;
        boolean bIsDotted = false;

        Paint.Style cur_style = Paint.Style.FILL_AND_STROKE;


        if (FILL_TYPE_E.NONE == rules.m_fill_type)
        {
            cur_style = Paint.Style.STROKE;
            if (OUTLINE_TYPE_E.LINE == rules.m_outline_type)
            {
                bIsDashed = false;
                bIsDotted = false;
            }
            else if (OUTLINE_TYPE_E.DASHED == rules.m_outline_type)
            {
                bIsDashed = true;
                bIsDotted = false;
            }
            else if (OUTLINE_TYPE_E.DOTTED == rules.m_outline_type)
            {
                bIsDashed = false;
                bIsDotted = true;
            }
        }
        else if (FILL_TYPE_E.FILL == rules.m_fill_type)
        {
            cur_style = Paint.Style.FILL_AND_STROKE;
            bIsDashed = false;
            bIsDotted = false;
        }
        else if (FILL_TYPE_E.DOTTED == rules.m_fill_type)
        {
            cur_style = Paint.Style.FILL_AND_STROKE;
            bIsDashed = false;
            bIsDotted = true;
        }

        // -------------------------------
        switch(rules.m_shape)
        {
            case CIRCLE: shape = new CCircle(rules.m_color, cur_style, rules.m_size, bIsDashed, bIsDotted); break;
            case SQUARE: shape = new CSquare(rules.m_color, cur_style, rules.m_size, bIsDashed, bIsDotted); break;
            case TRIANGLE: shape = new CTriangle(rules.m_color, cur_style, rules.m_size, bIsDashed, bIsDotted); break;
            case OVAL:  shape = new COval(rules.m_color, cur_style, rules.m_size, true, bIsDashed, bIsDotted); break;
            case RECTANGLE: shape = new CRect(rules.m_color, cur_style, rules.m_size, 2, bIsDashed, bIsDotted); break;
            default: shape = new CCircle(Color.GREEN, Paint.Style.FILL_AND_STROKE, 1, true, false);
        }


        return shape;
    } // CreateShape

    /**
     * Creates a shape for each rule but keeps only the last one, so a picture holding the single
     * rule CImageRules starts with yields that rule's shape. A null picture or an empty list gives
     * null.
     */
    CShape BuildShapeFromRules(CImageRules img)
    {
        CShape shape = null;

        if ((img != null) && (img.m_pShapeRulesList != null)
            && (img.m_pShapeRulesList.size() != 0))
        {
            int sz = Math.max(0, img.m_pShapeRulesList.size());
            for(int i = 0; i < sz; i++)
            {
                shape = CreateShape(img.m_pShapeRulesList.get(i));
            } // for(sz)
        }


        return shape;
    } // BuildShapeFromRules()

    /**
     * Draws a size index through GetRand with bounds 0 and 2.
     */
    int RandSize()
    {
        return GetRand(0, 2);
    }
    /**
     * Cycles 0, 1, 2 and back to 0; for example, NextSize(2) is 0.
     */
    int NextSize(int ind)
    {
        return ((ind + 1) > 2 ? 0 : ind + 1);
    }

    /**
     * Draws a one-based cell position, which BuildShapeChallenge then folds into 1..8.
     */
    int GetQuestionMarkPosition(int numOfQuestions)
    {
        return GetRand(1, numOfQuestions);
    }

    /**
     * Must fill m_q[0..8] and m_a[0..4] with rules, putting the correct picture at rightAnswerInd.
     * Both indexes are zero-based. Any slot left null yields a null shape in Init.
     */
    abstract void CreateQuestionImg(int questionMarkPositionInd, int rightAnswerInd);
}
