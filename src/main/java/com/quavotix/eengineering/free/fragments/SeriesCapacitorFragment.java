/*
 * Combines up to four capacitors wired in series, each entered as a number with a unit prefix from
 * its own spinner, and shows the result in farads with an engineering prefix. onCreateView fills
 * two index-aligned lists with the row inputs and spinners and restores the last result. onClick
 * makes a ResistorNetwork.Quantity from each non-empty row and combines them once there are at
 * least two. It then rounds the value up at two decimals and formats it; otherwise it focuses the
 * first empty row. The result text is saved and restored when the fragment is recreated.
 */
package com.quavotix.eengineering.free.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavotix.eengineering.free.R;
import com.quavotix.eengineering.free.calc.EngValue;
import com.quavotix.eengineering.free.circuit.ResistorNetwork;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class SeriesCapacitorFragment extends Fragment implements View.OnClickListener {

    /**
     * The input at index i and the spinner at index i describe the same capacitor; onClick reads
     * them as a pair.
     */
    private List<EditText> capacitorInputs =  new ArrayList<EditText>();
    private List<Spinner> capacitorSpinners = new ArrayList<Spinner>();

    private TextView resultView = null;
    private String argument1;
    private String argument2;
    private SeriesCapacitorListener listener;
    /**
     * One calculator is shared by every click; each click builds its own quantity list.
     */
    private ResistorNetwork calculator = new ResistorNetwork();

    public SeriesCapacitorFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View inflatedView = inflater.inflate(R.layout.fragment_capacitors_in_series, container, false);

        // Emptied and filled again for each new view, so the lists hold the widgets shown. Inputs
        // and spinners must stay in the same row order.
        capacitorInputs.clear();
        capacitorSpinners.clear();
        if (capacitorInputs.size() == 0){

            capacitorInputs.add((EditText) inflatedView.findViewById(R.id.edtpCapacitor1Ser));
            capacitorInputs.add((EditText) inflatedView.findViewById(R.id.edtpCapacitor2Ser));
            capacitorInputs.add((EditText) inflatedView.findViewById(R.id.edtpCapacitor3Ser));
            capacitorInputs.add((EditText) inflatedView.findViewById(R.id.edtpCapacitor4Ser));

        }

        if (capacitorSpinners.size() == 0){

            capacitorSpinners.add((Spinner) inflatedView.findViewById(R.id.spnSelectFirstCapacitorSer));
            capacitorSpinners.add((Spinner) inflatedView.findViewById(R.id.spnSelectSecondCapacitorSer));
            capacitorSpinners.add((Spinner) inflatedView.findViewById(R.id.spnThirdSecondCapacitorSer));
            capacitorSpinners.add((Spinner) inflatedView.findViewById(R.id.spnFourthSecondCapacitorSer));

        }

        Button btnCapacitor = inflatedView.findViewById(R.id.btnCalculateCapacitanceSer);
        btnCapacitor.setOnClickListener(this);

        resultView = inflatedView.findViewById(R.id.txtViewResultSerCapacitor);
        if(savedInstanceState!=null) {
            // Reads back the text stored under the key that onSaveInstanceState writes.
            resultView.setText(savedInstanceState.getString("ViewResultSerCapacitorSave"));
        }
        return inflatedView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            argument1 = getArguments().getString("param1");
            argument2 = getArguments().getString("param2");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();

        listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (resultView != null)
            outState.putString("ViewResultSerCapacitorSave", resultView.getText().toString());
    }

    public interface SeriesCapacitorListener {


    }

    @Override
    public void onClick(View v) {

        // Cleared to "0" first, so a click that produces no result, through a focus move or an
        // exception swallowed below, shows "0".
        resultView.setText("0");

        List<ResistorNetwork.Quantity> qties = new ArrayList<ResistorNetwork.Quantity>();

        // Holds -1 until the loop meets an empty row, then keeps the first such index.
        int firstEmptyIndex = -1;

        try {

            for (int i = 0; i < capacitorInputs.size(); i++) {

                String capacitor_value = capacitorInputs.get(i).getText().toString();

                if (capacitor_value.isEmpty() == true) {

                    if (firstEmptyIndex == -1) {

                        firstEmptyIndex = i;
                    }

                    continue;
                }

                ResistorNetwork.Quantity qty = ResistorNetwork.newQuantity();

                // A non-numeric entry throws here and stops the whole calculation, not just this
                // row.
                qty.value = Double.parseDouble(capacitor_value);
                qty.unit =  (String) capacitorSpinners.get(i).getSelectedItem();
                // Only the prefix is kept once "F" is removed, so "pF" becomes "p" and a bare "F"
                // becomes an empty string.
                qty.unit = qty.unit.replace("F", "");

                qties.add(qty);


            }

            // Two or more values are required. With four rows, reaching the else branch means at
            // least three are empty, so firstEmptyIndex is not -1. For example, with only the
            // fourth row filled, focus goes to the first row.
            if (qties.size() > 1) {

                StringBuilder sbCapacitor = new StringBuilder();

                // Capacitances in series combine by reciprocals, as resistances in parallel do, so
                // the list goes to parallel. By that rule, two 10µ values would give 5µ.
                ResistorNetwork.Quantity result1 = calculator.parallel(qties);

                EngValue eng = EngValue.autoPrefix(result1.value);


                if (eng.getPrefix() == "c") {
                    eng = EngValue.convertPrefix(eng, "m");
                }

                // RoundingMode.UP pushes any remainder past the second decimal upward in
                // magnitude: 2.341 becomes 2.35, and -2.341 becomes -2.35. The value is first taken
                // to 15 significant digits, so the remainder of the binary double is not rounded up.
                BigDecimal bd = new BigDecimal(eng.getValue(), new MathContext(15));
                bd = bd.setScale(2, RoundingMode.UP);
                double rounded = bd.doubleValue();

                // The formatter follows the default locale. With the pattern "#0.###", trailing
                // zeros vanish, so the rounded 2.50 shows as "2.5".
                DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance();
                decimalFormat.applyPattern("#0.###");


                // The value, prefix and "F" are joined, so 2.35 with prefix n gives "2.35nF".
                sbCapacitor.append(decimalFormat.format(rounded));
                sbCapacitor.append(eng.getPrefix());
                sbCapacitor.append("F");

                resultView.setText(sbCapacitor);

            }
            else
                capacitorInputs.get(firstEmptyIndex).requestFocus();

        }
        catch (Exception ex){


        }

    }
}
