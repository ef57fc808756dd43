/*
 * Integration tests against a live dev_info table. Inserted rows come back through excuteQuery as
 * DevInfo objects, with each column mapped to the same-named field. A call to close must not stop
 * the singleton from serving later calls. Rows use zk_id values starting with test5e, and each
 * test deletes its own first, so rows left by a failed run do not upset the counts.
 */
package com.elneria.busi.db;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import com.elneria.busi.bean.DevInfo;

/** Needs MariaDB with the schema of src/main/resources/schema.sql (.ci/start-db). */
public class MySQLTestTest {

	@Test
	public void queryMapsColumnsToFields() {
		MySQLTest db = MySQLTest.getInstance();
		db.executeUpdate("delete from dev_info where zk_id like ?", new Object[] { "test5e%" });
		assertEquals(1, db.executeUpdate("insert into dev_info (zk_id, zk_desc, zk_config_max, used_boney) values (?,?,?,?)",
				new Object[] { "test5e01", "hall", 12L, 3 }));
		// This row sets only zk_id, so its other columns are NULL and should map to null fields,
		// as checked on list.get(1).
		db.executeUpdate("insert into dev_info (zk_id) values (?)", new Object[] { "test5e02" });

		List<DevInfo> list = db.excuteQuery("select * from dev_info where zk_id like 'test5e%' order by zk_id", DevInfo.class);
		assertEquals(2, list.size());
		assertEquals("test5e01", list.get(0).zk_id);
		assertEquals("hall", list.get(0).zk_desc);
		assertEquals(Long.valueOf(12), list.get(0).zk_config_max);
		assertEquals(Integer.valueOf(3), list.get(0).used_boney);
		assertEquals(null, list.get(1).zk_desc);
		// A count of exactly 2 also shows that no other rows matched the pattern.
		assertEquals(2, db.executeUpdate("delete from dev_info where zk_id like ?", new Object[] { "test5e%" }));
	}

	@Test
	public void closeLeavesTheSingletonReconnectable() {
		MySQLTest db = MySQLTest.getInstance();
		db.executeUpdate("delete from dev_info where zk_id = ?", new Object[] { "test5e03" });
		assertEquals(1, db.executeUpdate("insert into dev_info (zk_id) values (?)", new Object[] { "test5e03" }));
		db.close();
		// The query after close must reconnect by itself. This overload takes the bind value as a
		// trailing argument instead of an Object array.
		assertEquals(1, db.excuteQuery("select * from dev_info where zk_id = ?", DevInfo.class, "test5e03").size());
		assertEquals(1, db.executeUpdate("delete from dev_info where zk_id = ?", new Object[] { "test5e03" }));
	}
}
