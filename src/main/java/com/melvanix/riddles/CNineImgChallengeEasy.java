/*
 * Fills the easy variant's grid so that moving right along a row advances the shape and moving
 * down the first column advances the color, while every other parameter keeps the base picture's
 * value. Each cell's state is a CParamsIndexes holding one index per parameter code.
 * m_param_handlers maps each code to its value table, so indexes wrap within that table. After the
 * nine cells are built, the hidden cell's rules become the right answer, and the other four
 * answers are derived from the base indexes by advancing color, shape, fill, outline and size.
 */
package com.melvanix.riddles;

import java.util.ArrayList;

public class CNineImgChallengeEasy extends CNineImgChallenge
{
    /**
     * Five indexes, one for each PARAMS_CODES_E value from COLOR to SIZE, each pointing into the
     * matching value table. All of them start at zero.
     */
    class CParamsIndexes extends CParamArr
    {
        CParamsIndexes()
        {
            if (m_arr == null)
            {
                m_arr = new ArrayList<Integer>();
            }
            if (m_arr.size() < m_number)
            {
                for (int i = m_arr.size(); i < m_number; i++) {
                    m_arr.add(0);
                }
            }
        }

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

        public static final int m_number = 5;

        /**
         * A write at an index beyond the current size is ignored.
         */
        void Set(int ind, int val)
        {
            if (m_arr.size() > ind)
            {
                m_arr.set(ind, val);
            }
        }

        ArrayList<Integer> m_arr;
    }

    /**
     * A handler's position in the list equals its parameter code, so the tables must be added in
     * COLOR, SHAPE, FILL, OUTLINE, SIZE order.
     */
    static ArrayList<CParamArr> m_param_handlers = new ArrayList<CParamArr>();
    public enum PARAMS_CODES_E
    {
        COLOR(0),
        SHAPE(1),
        FILL(2),
        OUTLINE(3),
        SIZE(4),
        ANGLE(5);

        private int value;

        private PARAMS_CODES_E(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Only codes 0..4 are mapped. ANGLE and any other number return COLOR.
         */
        public static PARAMS_CODES_E GetCode(int i)
        {
            PARAMS_CODES_E code = PARAMS_CODES_E.COLOR;
            switch (i)
            {
                case 0: code = PARAMS_CODES_E.COLOR; break;
                case 1: code = PARAMS_CODES_E.SHAPE; break;
                case 2: code = PARAMS_CODES_E.FILL; break;
                case 3: code = PARAMS_CODES_E.OUTLINE; break;
                case 4: code = PARAMS_CODES_E.SIZE; break;
            }

            return code;
        }

    }
    /**
     * Wraps ind within the table for param_code; for example, fill index 2 becomes 0, because the
     * fill table has three entries.
     */
    int GetNextIndAsToParam(int param_code, int ind)
    {
        return m_param_handlers.get(param_code).IncInd(ind);
    }
    static ArrayList<CParamsIndexes> m_params_indexes = null;


    @Override
    void CreateQuestionImg(int questionMarkPositionInd, int rightAnswerInd)
    {
        // Create index arrays
        if (m_params_indexes == null)
        {
            m_params_indexes = new ArrayList<CParamsIndexes>();
        }

        // Nine index sets, one per grid cell, are kept in a static list and reused by later
        // challenges.
        if (m_params_indexes.size() < m_numOfQuestions)
        {
            for(int j = m_params_indexes.size(); j < m_numOfQuestions; j++)
            {
                m_params_indexes.add(new CParamsIndexes());
            }
        }

        if (m_param_handlers == null)
        {
            m_param_handlers = new ArrayList<CParamArr>();
        }

        final int number = 5;
        // Handlers are added only while fewer than five are present, which happens on the first
        // call because the list is static. CreateBaseArrays has already created the tables by
        // then.
        if (m_param_handlers.size() < number)
        {
            m_param_handlers.add(m_color_arr);
            m_param_handlers.add(m_shape_arr);
            m_param_handlers.add(m_fill_arr);
            m_param_handlers.add(m_outline_arr);
            m_param_handlers.add(m_size_arr);
        }


        // ---------------------------------

        m_color_ind = m_color_arr.Rand();
        m_shape_ind = m_shape_arr.Rand();

        m_fill_ind = m_fill_arr.Rand();
        m_outline_ind = m_outline_arr.Rand();
        m_size = m_size_arr.Rand();

        // init. base Q img rules
        m_params_indexes.get(0).Set(PARAMS_CODES_E.COLOR.getValue(), m_color_ind);
        m_params_indexes.get(0).Set(PARAMS_CODES_E.SHAPE.getValue(), m_shape_ind);
        m_params_indexes.get(0).Set(PARAMS_CODES_E.FILL.getValue(), m_fill_ind);
        m_params_indexes.get(0).Set(PARAMS_CODES_E.OUTLINE.getValue(), m_outline_ind);
        m_params_indexes.get(0).Set(PARAMS_CODES_E.SIZE.getValue(), m_size);


        // -------------------------------------------------------------------

        // Init. matrix parameters
        int ver_changing = PARAMS_CODES_E.COLOR.getValue();
        int hor_changing = PARAMS_CODES_E.SHAPE.getValue();
        int hor_changing1 = hor_changing;

        int pic_ind = 0;

        // pic_ind equals j*3+i. Cells in columns 1 and 2 copy their left neighbour and advance the
        // shape. Column 0 of rows 1 and 2 copies the cell above and advances the color, and cell 0
        // keeps the base. For example, with base color 4 and shape 1: cell 1 gets shape 2, cell 3
        // gets color 5, and cell 6 gets color 0 after wrapping past six colors.
        for (int j = 0; j < 3; j++) {
            for (int i = 0; i < 3; i++) {
                // change pictures
                for (int k = 0; k < m_params_indexes.get(0).GetSize(); k++) {
                    if (i > 0) {
                        int cur_ind = ((hor_changing == k) || (hor_changing1 == k)) ? GetNextIndAsToParam(k, m_params_indexes.get(pic_ind - 1).Get(k)) : m_params_indexes.get(pic_ind - 1).Get(k);
                        m_params_indexes.get(pic_ind).Set(k, cur_ind);
                    } else if (j > 0) {
                        int curInd = (ver_changing != k) ? m_params_indexes.get(pic_ind - 3).Get(k) : GetNextIndAsToParam(k, m_params_indexes.get(pic_ind - 3).Get(k));
                        m_params_indexes.get(pic_ind).Set(k, curInd);
                    }
                }

                pic_ind++;
            }
        }

        // --------------------------------------------------
        // CREATE IMAGE
        for(int i = 0; i < m_numOfQuestions; i++)
        {
            CNineImgChallenge.CImageRules rules = new CNineImgChallenge.CImageRules();
            CParamsIndexes pv = m_params_indexes.get(i);

            rules.m_pShapeRulesList.get(0).m_color = m_color_arr.Get(pv.Get(PARAMS_CODES_E.COLOR.getValue()));
            rules.m_pShapeRulesList.get(0).m_size = m_size_arr.Get(pv.Get(PARAMS_CODES_E.SIZE.getValue()));
            rules.m_pShapeRulesList.get(0).m_shape = m_shape_arr.Get(pv.Get(PARAMS_CODES_E.SHAPE.getValue()));

            rules.m_pShapeRulesList.get(0).m_outline_type = m_outline_arr.Get(pv.Get(PARAMS_CODES_E.OUTLINE.getValue()));
            rules.m_pShapeRulesList.get(0).m_fill_type = m_fill_arr.Get(pv.Get(PARAMS_CODES_E.FILL.getValue()));

            m_q.set(i, rules);

            // The hidden cell's rules object also becomes the right answer, so both slots share
            // one instance.
            if (questionMarkPositionInd == i)
            {
                m_a.set(rightAnswerInd, rules);

                // GetInd returns the positions stored by Rand, so these start from the base
                // picture's indexes, not from the hidden cell's.
                int a_color_ind = m_color_arr.GetInd();
                int a_shape_ind = m_shape_arr.GetInd();
                int a_fill_ind = m_fill_arr.GetInd();
                int a_outline_ind = m_outline_arr.GetInd();
                int a_size_ind = m_size_arr.GetInd();

                int wrong_ans_counter = 0;

                for(int j = 0; j < m_numOfAnswers; j++)
                {
                    if (j != rightAnswerInd)
                    {
                        int rd_c = GetRand(0, 3);
                        int rd_s = GetRand(0, 3);

                        // Changes accumulate from one wrong answer to the next. A nonzero draw
                        // advances color from the previous wrong answer's color, and a zero draw
                        // resets it to the base color. Shape follows the same rule.
                        a_color_ind = (rd_c != 0) ? m_color_arr.IncInd(a_color_ind) : m_color_arr.GetInd();

                        a_shape_ind = (rd_s != 0) ? m_shape_arr.IncInd(a_shape_ind) : m_shape_arr.GetInd();

                        // The first two wrong answers step the fill, and later ones step the
                        // outline and size while the fill keeps its last value.
                        if (wrong_ans_counter < 2)
                        {
                            a_fill_ind = m_fill_arr.IncInd(a_fill_ind);
                        }
                        else
                        {
                            a_outline_ind = m_outline_arr.IncInd(a_outline_ind);
                            a_size_ind = m_size_arr.IncInd(a_size_ind);
                        }

                        wrong_ans_counter++;

                        CNineImgChallenge.CImageRules rules_ans = new CNineImgChallenge.CImageRules();

                        rules_ans.m_pShapeRulesList.get(0).m_color = m_color_arr.Get(a_color_ind);
                        rules_ans.m_pShapeRulesList.get(0).m_size = m_size_arr.Get(a_size_ind);
                        rules_ans.m_pShapeRulesList.get(0).m_shape = m_shape_arr.Get(a_shape_ind);

                        rules_ans.m_pShapeRulesList.get(0).m_outline_type = m_outline_arr.Get(a_outline_ind);
                        rules_ans.m_pShapeRulesList.get(0).m_fill_type = m_fill_arr.Get(a_fill_ind);

                        m_a.set(j, rules_ans);
                    }

                }
            }


        }

    } // CreateQuestionImg

}
