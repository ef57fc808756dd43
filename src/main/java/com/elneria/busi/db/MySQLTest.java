/*
 * Keeps one JDBC connection in a lazily created singleton and runs parameterized SQL through it.
 * excuteQuery maps each result row onto a new instance of a caller-given class by matching
 * lowercased column names to that class's declared field names. executeUpdate returns the affected
 * row count. Both methods get their connection from getConnection, which connects only while
 * connectOK is false, so the connection stays open across calls until close clears the flag.
 * Errors are printed, not thrown: a query returns an empty or partly filled list and an update
 * returns 0.
 */
package com.elneria.busi.db;

import com.elneria.busi.bean.DevInfo;
import com.dallazo.comm.lang.SpecialDataTool;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MySQLTest {
	
	static final String className = MySQLTest.class.getSimpleName();
	/**
	 * Connection settings that getConnection reads each time it opens a connection; they are
	 * static and shared by the single instance.
	 */
	private static String driver = "com.mysql.jdbc.Driver";
	private static String url = "jdbc:mysql://127.0.0.1:3306/tfzn?characterEncoding=UTF-8&zeroDateTimeBehavior=convertToNull&useOldAliasMetadataBehavior=true&allowMultiQueries=true";
	private static String username = "tfzn";
	private static String password = "YOUR_DB_PASSWORD";
	/**
	 * Set after a successful connect so that later calls reuse conn; only close or a failed
	 * connect clears it.
	 */
	private boolean connectOK = false;
	private Connection conn = null;

	/**
	 * 保证单例对象的唯一：私有 构造
	 */
	private MySQLTest() {
	}

	/**
	 * 利于java类加载机制
	 */
	private static class Singleton {
		/**
		 * Built when Singleton is first touched, on the first getInstance call; JVM class
		 * initialization runs this once even with concurrent callers.
		 */
		private static final MySQLTest INSTANCE = new MySQLTest();
	}

	// 得到单例对象的唯一实例方法
	public static MySQLTest getInstance() {
		return Singleton.INSTANCE;
	}

	/**
	 * Returns the cached connection and opens it first only if connectOK is false. A missing
	 * driver class is only printed, and the connect is still attempted. If the connect throws, the
	 * message is printed and the previous conn value is returned, which is null on first use.
	 */
	public Connection getConnection() {
		if (!connectOK) {
			try {
				try {
					// 1.加载驱动程序
					Class.forName(driver);
				} catch (ClassNotFoundException e) {
					System.out.println("加载驱动错误");
					System.out.println(e.getMessage());
					e.printStackTrace();
				}
				
				// 2.获得数据库连接
				conn = DriverManager.getConnection(url, username, password);
				connectOK = true;
			} catch (SQLException e) {
				System.out.println(e.getMessage());
				connectOK = false;
			}
		}
		return conn;
	}
	
	/**
	 * Runs a sample LIKE query mapped onto DevInfo and prints the resulting list as JSON.
	 */
	public static void main(String[] args) {
		String sql = "select * from dev_info where zk_id like '%5e%'";
		List<DevInfo> list = MySQLTest.getInstance().excuteQuery(sql, DevInfo.class);
		System.out.println(new Gson().toJson(list));
	}

	/**
	 * params bind in order to placeholders 1..n. Returns an empty list when there is no
	 * connection.
	 */
	public <T> List<T> excuteQuery(String sql,Class<T> clazz,Object... params) {
		List<T> list  = new ArrayList<T>();
		ResultSet rs = null;
		PreparedStatement ps = null;
		try {
			System.out.println("sql:"+sql);
			// getDeclaredFields excludes inherited fields, so a column that matches only a
			// superclass field is skipped.
			Field[] fields = clazz.getDeclaredFields();
			
			List<String> fieldNameList = new ArrayList<String>();
			for (Field field : fields) {
				fieldNameList.add(field.getName());
			}
			
			// 1.获得数据库连接
			Connection conn = getConnection();
			if(conn == null){
				System.out.println("数据库未连接");
				return list;
			}
			
			// 2.获取prepareStatement对象
			ps = conn.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			
			// 3.执行数据库查询语句：返回结果
			rs = ps.executeQuery();
			
			// 4.对返回结果集的列的处理  
			//************获取元数据
			ResultSetMetaData rsMetaData = rs.getMetaData();
			while (rs.next()) {
				// Needs an accessible no-arg constructor; otherwise the exception is caught below
				// and the rows mapped so far are returned.
				T t = clazz.newInstance();
				for (int r = 1; r <= rsMetaData.getColumnCount(); r++) {
					//******************根据resutlset中的元素的表字段名字，通过反射获取实体类的field
					String columnName = rsMetaData.getColumnName(r).toLowerCase();
					if(fieldNameList.contains(columnName)){
						Field field = clazz.getDeclaredField(columnName);
						String fieldType = field.getType().getName();
						if(field != null){
							// Long, int and double fields, primitive or boxed, go through
							// SpecialDataTool converters on the raw column object; String and all
							// other types receive rs.getString.
							if (fieldType.equals("java.lang.String")) { // 先定位String类型的字段
								//******************将字段的值赋给field
								field.set(t,rs.getString(r));
							} else if ( fieldType.equals("long")
									|| fieldType.equals("java.lang.Long")) {
								//******************将字段的值赋给field
								field.set(t, SpecialDataTool.getObjLong(rs.getObject(r)));
							} else if ( fieldType.equals("int")
									|| fieldType.equals("java.lang.Integer")) {
								//******************将字段的值赋给field
								field.set(t, SpecialDataTool.getObjInt(rs.getObject(r)));
							} else if (fieldType.equals("double")
									|| fieldType.equals("java.lang.Double")) {
								//******************将字段的值赋给field
								field.set(t, SpecialDataTool.getObjDou(rs.getObject(r)));
							}else{
								//******************将字段的值赋给field
				                field.set(t, rs.getString(r));//默认String
							}
						}
					}
				}
				// The row is added even when no column matched, leaving an instance with only
				// default field values.
				list.add(t);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		}finally{
			// Closes the result set and then the statement; the shared connection is left open for
			// reuse.
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					System.out.println(e.getMessage());
				}
			}
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException e) {
					System.out.println(e.getMessage());
				}
			}
		}
		return list;
	}

	/**
	 * Binds param in order, runs the statement and returns the affected row count; returns 0 when
	 * there is no connection or on any exception.
	 */
	public int executeUpdate(String sql, Object[] param) {
		int rowCount = 0;
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			// 1.获得数据库连接
			conn = getConnection();
			
			if(conn != null){
				// 2.获取prepareStatement对象
				ps = conn.prepareStatement(sql);
				// The null check lets callers pass null for statements that have no placeholders.
				for (int i = 0; param != null && i < param.length; i++) {
					ps.setObject(i + 1, param[i]);
				}

				System.out.println("查询更新sql="+sql);
				rowCount = ps.executeUpdate();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Only the statement is closed, because conn is the shared connection; closing it here
			// would leave connectOK true for a closed connection.
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException e) {
					System.out.println(e.getMessage());
				}
			}
		}
		return rowCount;
	}

	/**
	 * 凡是开始一个连接，一定有始就要有结束
	 */
	public void close() {
		// This closes the single connection shared by every caller of the singleton; the next
		// call opens a new one.
		if (conn != null) {
			try {
				conn.close();
			} catch (SQLException e) {
				System.out.println(e.getMessage());
			}
		}
		connectOK = false;
	}
	
}
