/*
 * Builds a freelancer sign-up form and sends it as a mail. onCreateView inflates the layout, binds
 * eight text fields, a submit button and a checkbox, and wires two listeners. Ticking the checkbox
 * enables submit. Pressing submit reads every field, joins them into one labelled message and
 * hands it to JavaMailAPI if all are filled, or shows a toast otherwise.
 */
package com.solnolix.myapplication.ui.freelancer;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.solnolix.myapplication.JavaMailAPI;
import com.solnolix.myapplication.R;

public class FreelancerFragment extends Fragment {
    /**
     * These view references are set in onCreateView and are only usable after it has run.
     */
    EditText name, district, area, qual, techqual, exp, expert, service;
    Button submit;
    CheckBox cb;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_freelancer, container, false);
        name = root.findViewById(R.id.editText6);
        district = root.findViewById(R.id.editText7);
        area = root.findViewById(R.id.editText8);
        qual = root.findViewById(R.id.editText9);
        techqual = root.findViewById(R.id.editText10);
        exp = root.findViewById(R.id.editText11);
        expert = root.findViewById(R.id.editText12);
        service = root.findViewById(R.id.editText13);
        submit = root.findViewById(R.id.button3);
        cb = root.findViewById(R.id.checkBox2);
        // Submit starts disabled, so nothing can be sent until the checkbox is ticked.
        submit.setEnabled(false);
        // The checkbox toggles whether the form can be submitted
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the checkbox, so a tick restored after a rotation is not inverted.
                if(!cb.isChecked()){
                    submit.setEnabled(false);
                }else{
                    submit.setEnabled(true);
                }
            }
        });
        if (cb != null) {
            // Lets links in the checkbox label respond to taps.
            cb.setMovementMethod(LinkMovementMethod.getInstance());
        }

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is read at click time, so edits made after the view was created are
                // included.
                String Name = name.getText().toString();
                String District = district.getText().toString();
                String Area = area.getText().toString();
                String Qual = qual.getText().toString();
                String TechQual = techqual.getText().toString();
                String EXP = exp.getText().toString();
                String Expert = expert.getText().toString();
                String Service = service.getText().toString();
                // Gives one labelled line per field in a fixed order, for example
                // "Name:Ann\nDistrict:North" followed by the remaining six lines.
                String message = "Name:" + Name + "\nDistrict:" + District + "\nArea/Town:" + Area
                        + "\nQualification:" + Qual + "\nTechnical Qualification:" + TechQual
                        + "\nExperience level in IT:" + EXP + "\nExpert In:" + Expert + "\nType of Service:" + Service;
                String subject = "New Freelancer Request from " + Name;
                // Every field must have at least one character; isEmpty checks only the length, so
                // text made of spaces counts as filled.
                if (!Name.isEmpty() && !District.isEmpty() && !Area.isEmpty() && !Qual.isEmpty()
                        && !TechQual.isEmpty() && !EXP.isEmpty() && !Expert.isEmpty() && !Service.isEmpty()) {
                    // The recipient, subject and message are passed to JavaMailAPI together with
                    // the view's context, and execute is then called on it.
                    JavaMailAPI javaMailAPI = new JavaMailAPI(root.getContext(), "requests@inbox.example", subject, message);
                    javaMailAPI.execute();
                } else {
                    // Nothing is sent, and the fields keep their text so the user can complete
                    // them.
                    Toast.makeText(root.getContext(), "All Fields are required", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return root;
    }
}
