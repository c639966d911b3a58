/*
 * Checks that three model parsers turn org.json arrays into lists of model objects: doctors read
 * from either of two key sets, department trees, and expert service dates. It also checks what
 * each parser fills in for missing or null fields. The Robolectric runner provides Android's
 * org.json implementation, which plain local unit tests do not have.
 */
package com.syvatix.aphone.baseapp.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.syvatix.aphone.baseapp.model.common.DoctorInfo;
import com.syvatix.aphone.baseapp.model.hospital.DepartInfo;
import com.syvatix.aphone.baseapp.model.hospital.ExpertServiceDate;

/** The model parsers the booking and forum screens read, on Android's org.json. */
@RunWith(RobolectricTestRunner.class)
public class ModelParseTest {

	@Test
	public void doctorListReadsAlternateKeysAndDefaultsMissingOnes() throws Exception {
		// The first row uses the id/realName/hospital key set and has counts, so the two rows
		// together cover both key sets and the defaults.
		JSONArray rows = new JSONArray()
				.put(new JSONObject().put("id", "7").put("realName", "王医生").put("hospital", "一院")
						.put("registerCount", 12).put("haveDiagnosis", 1))
				// a focus-list row: doctorId/doctorName/hospitalName/attestName, no counts
				.put(new JSONObject().put("doctorId", "8").put("doctorName", "李医生")
						.put("hospitalName", "二院").put("attestName", "已认证"));

		// The result has one DoctorInfo per array element, kept in array order, as the index 0 and
		// 1 checks show.
		List<DoctorInfo> doctors = DoctorInfo.valueOf(rows);

		assertEquals(2, doctors.size());
		assertEquals("7", doctors.get(0).doctorId);
		assertEquals(12, doctors.get(0).registerCount);
		assertEquals(1, doctors.get(0).haveDiagnosis);
		DoctorInfo second = doctors.get(1);
		assertEquals("8", second.doctorId);
		assertEquals("李医生", second.realName);
		assertEquals("二院", second.hospital);
		// The value from attestName is expected in the field certifieName, spelled as declared.
		assertEquals("已认证", second.certifieName);
		// A missing text field becomes an empty string and a missing count becomes 0, never null.
		assertEquals("", second.goodAt);
		assertEquals(0, second.registerCount);
		// A null array gives an empty list instead of throwing.
		assertTrue(DoctorInfo.valueOf(null).isEmpty());
	}

	@Test
	public void departmentTreeGivesLeavesEmptySubsets() throws Exception {
		JSONArray tree = new JSONArray().put(new JSONObject().put("id", "1").put("name", "内科")
				.put("subsetList", new JSONArray().put(new JSONObject().put("id", "11").put("name", "心内科"))));

		// The parser descends into each subsetList, building the child departments the same way.
		List<DepartInfo> departs = DepartInfo.valueOfParam(tree);

		assertEquals(1, departs.size());
		assertEquals("内科", departs.get(0).name);
		DepartInfo leaf = departs.get(0).getSubsetList().get(0);
		assertEquals("11", leaf.id);
		assertEquals("心内科", leaf.name);
		// A leaf with no subsetList key gets an empty list, not null, so callers can iterate
		// without a check.
		assertTrue(leaf.getSubsetList().isEmpty());
	}

	@Test
	public void expertDateMissingOrNullSlotIsMinusOne() throws Exception {
		// Morning is absent, afternoon is an explicit 0 and night is JSON null, so the three slot
		// cases can be told apart.
		JSONArray dates = new JSONArray().put(new JSONObject().put("id", "s1").put("date", "2024-05-06")
				.put("textWeek", "周一").put("afternoon", 0).put("night", JSONObject.NULL));

		ExpertServiceDate date = ExpertServiceDate.valueOfParam(dates).get(0);

		assertEquals("s1", date.id);
		assertEquals("2024-05-06", date.date);
		assertEquals("", date.textDate);
		// An absent slot reads as -1, while the explicit 0 on the next line stays 0.
		assertEquals(-1, date.morning);
		assertEquals(0, date.afternoon);
		// A JSON null slot is treated like an absent one and reads as -1.
		assertEquals(-1, date.night);
	}
}
