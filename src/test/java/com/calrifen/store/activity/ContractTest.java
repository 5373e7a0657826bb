/*
 * Walks through contract signing across several screens. Each flow logs in, asks the app
 * controller for a starting screen and takes each started activity with next. Results between
 * screens are passed by hand: the child's result code and intent go to the parent's receiveResult,
 * from the file picker or scanner up to UploadContractActivity and from there to APartyActivity.
 * StandIn.later() comes before clicks that call the server and settle() after them, before the
 * toast and the contract record read back with StandIn.get are checked. The states checked are 1
 * after party A submits, 2 after party B signs and 4 after a refusal.
 */
package com.calrifen.store.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrifen.mine.activity.SignUpActivity;
import com.calrifen.store.R;
import com.google.gson.JsonObject;
import com.obnolia.chain.AppTest;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.view.qrcode.SweepQRCodeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Party A starts or edits a contract (a file from the phone, or one scanned from a PC), party B signs or refuses. */
public class ContractTest extends AppTest {

    /**
     * The intent the upload screen starts to pick a file of any type; the picker's result is
     * delivered against it, and Robolectric matches it to the request the screen started.
     */
    private static final Intent PICK_FILE = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);

    @Test
    public void partyAStartsAContractWithAFileFromThePhone() throws Exception {
        logIn("buyer", "buyer123");
        ControllerFactory.getAppController().goToAParty("8", "1", false, 4097);
        APartyActivity party = next(APartyActivity.class);
        // Submitting before any file is attached is refused with a toast.
        StandIn.later();
        party.findViewById(R.id.tv_submit).performClick();
        assertEquals("请上传合同文件", lastToast());

        StandIn.later();
        party.findViewById(R.id.ll_upload_contact).performClick();
        UploadContractActivity upload = next(UploadContractActivity.class);
        upload.findViewById(R.id.ll_phone_upload).performClick();
        // Writes a small PDF into the cache directory and returns its file URI as the picker's
        // result; its file name then shows on party A's screen.
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "glove-contract.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 glove supply contract".getBytes());
        shadowOf(upload).receiveResult(PICK_FILE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        // Hands the upload screen's result code and intent on to party A, as the framework would
        // when the upload screen finishes.
        shadowOf(party).receiveResult(new Intent(party, UploadContractActivity.class), shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        settle();
        assertEquals("glove-contract.pdf", ((TextView) party.findViewById(R.id.tv_file)).getText().toString());

        // With the file attached and the form filled in, submitting starts the signing.
        fillPartyA(party);
        StandIn.later();
        party.findViewById(R.id.tv_submit).performClick();
        settle();
        assertEquals("已发起签约", lastToast());
        // Contract 6 is the one just started: it carries the typed company name, the file name and
        // state 1.
        JsonObject sign = StandIn.get(server, "/app/sale/sign/getContractInfo?signId=6").getAsJsonObject();
        assertEquals("Northbridge Machinery Co., Ltd.", sign.get("enterpriseName").getAsString());
        assertEquals("glove-contract.pdf", sign.get("contractName").getAsString());
        assertEquals(1, sign.get("state").getAsInt());
    }

    @Test
    public void partyAEditsARefusedContractWithOneScannedFromAComputer() throws Exception {
        logIn("buyer", "buyer123");
        // Opens the sign list; page(signs, 4) takes the page whose fragment argument "state" is 4,
        // the one holding the refused contract.
        ControllerFactory.getAppController().goToSignUpActivity(1, 3);
        SignUpActivity signs = next(SignUpActivity.class);
        RecyclerView refused = page(signs, 4);
        StandIn.later();
        // The row is found by its title; its blue button opens party A's screen filled from the
        // stored contract.
        StandIn.row(refused, com.calrifen.mine.R.id.tvTitle, "Flat washers M10").findViewById(com.calrifen.mine.R.id.tvBlue).performClick();
        settle();
        APartyActivity party = next(APartyActivity.class);
        assertEquals("Northbridge Machinery Co., Ltd.", ((TextView) party.findViewById(R.id.et_a_party_name)).getText().toString());
        assertEquals("washer-contract.pdf", ((TextView) party.findViewById(R.id.tv_file)).getText().toString());

        StandIn.later();
        party.findViewById(R.id.tv_update_upload).performClick();
        UploadContractActivity upload = next(UploadContractActivity.class);
        // Scan upload goes through StartScanActivity, which asks for the camera; granting it and
        // answering the permission callback starts the scanner.
        upload.findViewById(R.id.ll_sao_upload).performClick();
        StartScanActivity scan = next(StartScanActivity.class);
        // the camera granted at the first ask (688) opens the scanner
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scan.onRequestPermissionsResult(688, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent toScanner = new Intent(scan, SweepQRCodeActivity.class);
        assertEquals(SweepQRCodeActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        // The scanned link carries the contract id, file name and path in its query; the file name
        // shows on party A's screen and id 9005 is stored on the contract.
        shadowOf(scan).receiveResult(toScanner, Activity.RESULT_OK, new Intent().putExtra("sweep_qrcode_key",
                "https://www.shop.example/contract?id=9005&name=framework-contract-from-pc.pdf&url=/static/contract/9005.pdf"));
        // Results travel back one screen at a time: scan screen to upload screen, upload screen to
        // party A.
        shadowOf(upload).receiveResult(new Intent(upload, StartScanActivity.class), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        shadowOf(party).receiveResult(new Intent(party, UploadContractActivity.class), shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        assertEquals("framework-contract-from-pc.pdf", ((TextView) party.findViewById(R.id.tv_file)).getText().toString());

        StandIn.later();
        party.findViewById(R.id.tv_submit).performClick();
        settle();
        assertEquals("已发起签约", lastToast());
        // Contract 3 goes back to state 1 and now refers to the scanned contract's id.
        JsonObject sign = StandIn.get(server, "/app/sale/sign/getContractInfo?signId=3").getAsJsonObject();
        assertEquals(1, sign.get("state").getAsInt());
        assertEquals("9005", sign.get("contractId").getAsString());
    }

    @Test
    public void partyBRefusesAContractWithItsReason() throws Exception {
        logIn("seller", "seller123");
        // Party B's sign list; page 1 holds the contracts waiting to be signed.
        ControllerFactory.getAppController().goToSignUpActivity(2);
        SignUpActivity signs = next(SignUpActivity.class);
        RecyclerView waiting = page(signs, 1);
        StandIn.later();
        StandIn.row(waiting, com.calrifen.mine.R.id.tvTitle, "Wrench sets for the new line").findViewById(com.calrifen.mine.R.id.tvBlue).performClick();
        settle();
        ContractDetailsActivity details = next(ContractDetailsActivity.class);
        assertEquals("Northbridge Machinery Co., Ltd.", ((TextView) details.findViewById(R.id.tv_a_company)).getText().toString());
        StandIn.later();
        details.findViewById(R.id.tv_refused_sign).performClick();
        settle();
        // Confirming the refusal dialog with no reason is refused with a toast; with the reason
        // typed the refusal reaches the server.
        StandIn.inDialog(R.id.btn_confirm).performClick();
        assertEquals("请填写拒绝签约理由", lastToast());
        ((TextView) StandIn.inDialog(R.id.et_excuse)).setText("The price validity is too short.");
        StandIn.inDialog(R.id.btn_confirm).performClick();
        settle();
        // Contract 5 is now in state 4 and the details screen finishes.
        assertEquals(4, StandIn.get(server, "/app/sale/sign/getContractInfo?signId=5").getAsJsonObject().get("state").getAsInt());
        assertEquals(true, details.isFinishing());
    }

    @Test
    public void partyBReadsTheContractAgreesAndSigns() throws Exception {
        logIn("seller", "seller123");
        ControllerFactory.getAppController().goToContractDetails("1", "1");
        ContractDetailsActivity details = next(ContractDetailsActivity.class);
        // Agreeing first only shows a toast; after the reading area is clicked twice, agreeing
        // opens party B's form.
        details.findViewById(R.id.tv_agree_sign).performClick();
        assertEquals("请阅读合同", lastToast());
        details.findViewById(R.id.agreen_sign_layout).performClick();
        details.findViewById(R.id.agreen_sign_layout).performClick();
        StandIn.later();
        details.findViewById(R.id.tv_agree_sign).performClick();
        settle();
        BPartyActivity partyB = next(BPartyActivity.class);
        partyB.findViewById(R.id.ll_enterprise).performClick();
        // Party B's form takes the same picker and fields as party A's.
        EnquiryTest.submitPicker();
        EnquiryTest.type(partyB, R.id.et_a_party_name, "Eastline Industrial Supply Ltd.");
        EnquiryTest.type(partyB, R.id.et_name, "91320200MA1XY5678K");
        EnquiryTest.type(partyB, R.id.et_account_name, "Wang Wei");
        EnquiryTest.type(partyB, R.id.et_bank_deposit, "320211198703152345");
        EnquiryTest.type(partyB, R.id.et_link_party, "13800000002");
        EnquiryTest.type(partyB, R.id.et_fax, "Eastline Industrial Supply Ltd.");
        EnquiryTest.type(partyB, R.id.et_email, "6217000010023344556");
        EnquiryTest.type(partyB, R.id.et_bank_of_deposit, "ICBC Wuxi branch");
        // A complete submit shows a toast and moves contract 1 to state 2.
        partyB.findViewById(R.id.tv_submit).performClick();
        settle();
        assertEquals("签约成功", lastToast());
        assertEquals(2, StandIn.get(server, "/app/sale/sign/getContractInfo?signId=1").getAsJsonObject().get("state").getAsInt());
    }

    /**
     * Chooses the enterprise type by confirming the picker, then types every party A field;
     * StandIn.later() comes before the click that opens the picker.
     */
    static void fillPartyA(APartyActivity party) throws InterruptedException {
        StandIn.later();
        party.findViewById(R.id.ll_enterprise).performClick();
        EnquiryTest.submitPicker();
        EnquiryTest.type(party, R.id.et_a_party_name, "Northbridge Machinery Co., Ltd.");
        EnquiryTest.type(party, R.id.et_name, "91330200MA2AB1234X");
        EnquiryTest.type(party, R.id.et_account_name, "Li Na");
        EnquiryTest.type(party, R.id.et_bank_deposit, "330203198805061234");
        EnquiryTest.type(party, R.id.et_link_party, "13800000001");
        EnquiryTest.type(party, R.id.et_fax, "Northbridge Machinery Co., Ltd.");
        EnquiryTest.type(party, R.id.et_email, "6222020200112233445");
        EnquiryTest.type(party, R.id.et_bank_of_deposit, "Bank of Ningbo, Yinzhou branch");
    }

    /** The list of the sign list's page for the sign state. */
    static RecyclerView page(SignUpActivity activity, int state) {
        // Looks only at the activity's top-level fragments and matches their int argument "state",
        // which reads as -1 when missing; requireView throws if the matching fragment has no view
        // yet.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && fragment.getArguments().getInt("state", -1) == state) {
                return fragment.requireView().findViewById(com.calrifen.mine.R.id.recyclerView);
            }
        }
        // When no page matches, the test fails and names the state.
        throw new AssertionError("no page for state " + state);
    }

    @Test
    public void theUploadCompleteScreenOpensAndCloses() {
        // setup takes the screen through to being shown; its finish button closes it.
        CompleteContractUploadActivity done = org.robolectric.Robolectric.buildActivity(CompleteContractUploadActivity.class).setup().get();
        done.findViewById(R.id.tv_finish_scan).performClick();
        assertEquals(true, done.isFinishing());
    }
}

