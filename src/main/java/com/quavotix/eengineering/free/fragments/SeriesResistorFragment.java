/*
 * Sums up to four resistor entries in series. onCreateView collects four text fields and four unit
 * spinners into parallel lists and restores the saved result text. onClick reads each filled field
 * with its spinner unit, with the ohm sign removed. With at least two values it shows the
 * ResistorCalculator.seriesSum value; otherwise it moves focus to the first empty field.
 */
package com.quavotix.eengineering.free.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavotix.eengineering.free.R;
import com.quavotix.eengineering.free.ResistorCalculator;

import java.util.ArrayList;
import java.util.List;

public class SeriesResistorFragment extends Fragment implements View.OnClickListener
{
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ResistorCalculator calculator = new ResistorCalculator();

    /**
     * Parallel to unitSpinners: the spinner at index i gives the unit of the field at index i.
     */
    private List<EditText> resistorInputs = new ArrayList<>();
    private List<Spinner> unitSpinners = new ArrayList<>();
    private TextView resultText = null;
    private String mParam1;
    private String mParam2;

    private Callbacks mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_resistor_in_series, container, false);
        View btnCalcResistorSer = view.findViewById(R.id.btnCalculateResistanceSer);
        //set listener
        btnCalcResistorSer.setOnClickListener(this);

        // Both lists are emptied and filled again, so they hold the widgets of this view even when
        // the view is made again. Index i of each list must refer to the same resistor row.
        resistorInputs.clear();
        unitSpinners.clear();
        if (resistorInputs.size() == 0)
        {
            resistorInputs.add((EditText) view.findViewById(R.id.edtpResistor1Ser));
            resistorInputs.add((EditText) view.findViewById(R.id.edtpResistor2Ser));
            resistorInputs.add((EditText) view.findViewById(R.id.edtpResistor3Ser));
            resistorInputs.add((EditText) view.findViewById(R.id.edtpResistor4Ser));
        }

        if (unitSpinners.size() == 0)
        {
            //get spinners references
            unitSpinners.add((Spinner) view.findViewById(R.id.spnSelectFirstResSer));
            unitSpinners.add((Spinner) view.findViewById(R.id.spnSelectSecondResSer));
            unitSpinners.add((Spinner) view.findViewById(R.id.spnThirdSecondResSer));
            unitSpinners.add((Spinner) view.findViewById(R.id.spnFourthSecondResSer));
        }


        resultText = (TextView) view.findViewById(R.id.txtViewResultSer);
        if (savedInstanceState != null)
        {
            // getCharSequence returns null when the key is absent, which leaves the label empty.
            resultText.setText(savedInstanceState.getCharSequence("textResultSer"));
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            // Arguments are optional, and without them both fields stay null.
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }


    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        mListener = null;
    }



    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if (resultText != null)
        {
            // Written under the same key that onCreateView reads back.
            outState.putCharSequence("textResultSer", resultText.getText());
        }
    }

    public interface Callbacks
    {

    }

    @Override
    public void onClick(View v)
    {

        // Reset first, so a failed parse below leaves "0" on screen.
        resultText.setText("0");

        List<ResistorCalculator.ResistorValue> resistors =new ArrayList<ResistorCalculator.ResistorValue>();
        String text = null;
        int focusPosition = -1;

        try
        {

            for (int i = 0; i < resistorInputs.size(); i++)
            {
                text = resistorInputs.get(i).getText().toString();
                // Only the first empty index is kept; with four fields and fewer than two filled,
                // at least three are empty, so focusPosition is set before the focus request in
                // the else branch.
                if (text.equals(""))
                {
                    if (focusPosition == -1)
                    {
                        focusPosition = i;
                    }
                }
                else
                {
                    ResistorCalculator.ResistorValue r = new ResistorCalculator().new ResistorValue();

                    // A non-numeric entry throws NumberFormatException here, which the empty catch
                    // swallows, leaving the "0" set above.
                    r.value = Double.parseDouble(text);
                    r.unit = (String)unitSpinners.get(i).getSelectedItem();
                    // The ohm sign is stripped, so a unit entry such as "kΩ" becomes "k" before
                    // summing.
                    r.unit = r.unit.replace("\u03A9", "");
                    resistors.add(r);
                }
            }

            //number of items is greater than minimum count
            if (resistors.size() > 1)
            {
                ResistorCalculator.ResistorValue sum = calculator.seriesSum(resistors);
                // Only sum.value is shown, followed by the ohm sign; sum.unit is not appended.
                resultText.setText(sum.value + "\u03a9");
            }
            else
            {
                //nothing to sum or only one element
                resistorInputs.get(focusPosition).requestFocus();
            }

        }
        catch (Exception ex)
        {

        }

    }
}
