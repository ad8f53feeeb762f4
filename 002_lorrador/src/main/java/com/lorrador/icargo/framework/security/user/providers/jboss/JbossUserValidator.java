/*
 * Checks a user's password against the ADMUSRMST row for a user code and company code, using the
 * JNDI data source iCargoDataSource, and separately checks whether a session identifier exists in
 * ICGSESMST. isValidUser copies the credentials into instance fields and then calls isUserValid,
 * which reads them, so an instance carries per-call state and should not serve overlapping
 * validations. When the company's failure-check parameter is Y, a wrong password either increments
 * LOGFALCNT or, once the count has reached the configured maximum, disables the account. A correct
 * password resets a nonzero count to 0. Every error path returns false instead of throwing.
 */
package com.lorrador.icargo.framework.security.user.providers.jboss;

import com.lorrador.icargo.framework.security.user.ICargoUser;
import com.lorrador.icargo.framework.security.user.UserValidator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Validates user credentials and sessions against the database using a
 * JNDI data source.
 */
public class JbossUserValidator implements UserValidator {
	
	/**
	 * Table and column names below are spliced into SQL text by the query builders, so changing
	 * one changes every statement that uses it.
	 */
	private static final String TABLE_NAME = "ADMUSRMST";

	private static final String USER_COLUMN = "USRCOD";
		
	private static final String PASSWORD_COLUMN = "USRPWD";
		
	private static final String COMPANY_CODE_COLUMN = "CMPCOD";
	
	/**
	 * JNDI name resolved afresh on every getConnection call.
	 */
	private static final String DATA_SOURCE = "iCargoDataSource";

	private static final String DISFLG_COLUMN = "ACCDISFLG";
		
	private static final String DISRMK_COLUMN = "ACCDISRMK";
	
	private static final String FAILEDLOGIN_COLUMN = "LOGFALCNT";
	
	private static final String FAILURECHK_COLUMN = "FAILURECHK";
	
	private static final String FAILURECOUNT_COLUMN = "FAILURECOUNT";
	
	private static final String FAILED_LOGIN_TABLE = "ICGFLDLGNAUD";
	
	/**
	 * Set by isValidUser just before isUserValid reads them; calling isUserValid directly uses
	 * whatever the previous call left, or null on a new instance.
	 */
	private String userName;
	
	private String password;
	
	private String companyCode;	

	/**
	 * @return Connection
	 * @throws SQLException
	 */
	public Connection getConnection() throws SQLException {
		Connection cn = null;
		try {
			DataSource ds = getDataSource(DATA_SOURCE);
			cn = ds.getConnection();
		} catch (NamingException ne) {
			// A failed JNDI lookup is rethrown as SQLException carrying only the naming
			// exception's message, so callers handle a single exception type.
			throw new SQLException(ne.getMessage());
		}

		return cn;
	}

	/**
	 * @return boolean
	 */
	public boolean isUserValid() {
		boolean isValid = false;
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			connection = this.getConnection();
			String query = this.constructQuery();
			ps = connection.prepareStatement(query);
			ps.setString(1, this.userName);
			ps.setString(2, this.companyCode);
			// The supplied password is digested and then compared as a string with USRPWD, so that
			// column must hold the same digest form.
			String encryptedPwd = ICargoUser.digestPassword(this.password);
			rs = ps.executeQuery();
			// No row means an unknown user, a wrong company or a disabled account, because the
			// query excludes ACCDISFLG = 'Y'; isValid stays false and no counter is written.
			isValid = rs.next();
			if (isValid) {
				String dbPassword = rs.getString(PASSWORD_COLUMN);
				String failureCheck = rs.getString(FAILURECHK_COLUMN);	
				// A missing FAILURECOUNT parameter yields 0, so with checking on, the first wrong
				// password disables the user (0 >= 0); a non-numeric value throws
				// NumberFormatException, which the catch turns into false.
				int maxFailureCount = rs.getString(FAILURECOUNT_COLUMN) == null ? 0
						: Integer.parseInt(rs.getString(FAILURECOUNT_COLUMN));	
				// getInt returns 0 when LOGFALCNT is NULL, so an unset counter starts from zero.
				int failureCount = rs.getInt(FAILEDLOGIN_COLUMN);
			
				// A NULL USRPWD throws here, and the catch below reports that as an invalid login.
				isValid = dbPassword.equals(encryptedPwd);
				
				if (failureCheck != null && failureCheck.equals("Y")) {
					if (!isValid) {
						// Example with a maximum of 3: a stored count of 2 and a wrong password
						// writes 3; the next wrong password finds 3 >= 3 and disables the account,
						// leaving LOGFALCNT at 3.
						if(failureCount >= maxFailureCount) {
							this.blockUser(connection,this.userName,this.companyCode);
						}else {
							// Pre-increment, so the value written is the new count rather than the
							// old one.
							this.updateFailureCount(connection,this.userName,this.companyCode,++failureCount);
						}
					}else if (failureCount != 0) {
						 // Only a successful login with a nonzero count issues an update, so
						 // ordinary logins cause no write.
						 this.updateFailureCount(connection,this.userName,this.companyCode, 0);
					}
					
				}
				
			}

		} catch (Throwable t) {
			t.printStackTrace();
			// Any failure, including an SQL error from a counter update after a correct password,
			// makes the result false.
			isValid = false;
		} finally {
			// Resources are closed in reverse order of opening; an exception while closing one
			// skips the remaining closes and is only printed.
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
				if (connection != null)
					connection.close();
			} catch (Exception ne) {
				ne.printStackTrace();
			}

		}

		return isValid;
	}
	
	/**
	 * Method to block user when failed login count exceeds the value provided in system parameter
	 * 
	 * @param connection
	 * @param userName
	 * @param airlineCode
	 * @throws SQLException
	 */
	private void blockUser(Connection connection, String userName,String airlineCode)
			throws SQLException{
		
		// Disables the account on the caller's open connection; the company code bound is the
		// instance field set by isValidUser.
		PreparedStatement ps = null;
		
		String query = this.blockUserQuery();
		
		ps = connection.prepareStatement(query);
		ps.setString(1, userName);
		ps.setString(2, this.companyCode);
		ps.executeUpdate();
		ps.close();
		
		
	}
	
	/**
	 * Method to reset/update the failure count in ADMUSRMST
	 * 
	 * @param connection
	 * @param userName
	 * @param airlineCode
	 * @param failureCount
	 * @throws SQLException
	 */
	private void updateFailureCount(Connection connection, String userName,String airlineCode,
			int failureCount) throws SQLException {
		
		PreparedStatement ps = null;
		
		String query = this.updateFailureQuery();
		
		ps = connection.prepareStatement(query);
		// Bind order follows updateFailureQuery: new count, user code, then company code from the
		// instance field.
		ps.setInt(1, failureCount);
		ps.setString(2, userName);
		ps.setString(3, this.companyCode);
		ps.executeUpdate();
		ps.close();
		
		
	}
	/**
	 * Method to form the query for userblocking
	 * 
	 * @return query
	 */
	private String blockUserQuery() {
	    // Yields UPDATE ADMUSRMST SET ACCDISFLG ='Y' , ACCDISRMK ='Exceeded Failed Login Attempts'
	    // WHERE USRCOD = ? AND CMPCOD = ?, with two placeholders that blockUser binds.
	    StringBuilder builder = new StringBuilder();
		builder.append("UPDATE ")
			.append(TABLE_NAME)
			.append(" SET ").append(DISFLG_COLUMN).append(" ='").append("Y").append("' , ")
			.append(DISRMK_COLUMN).append(" ='Exceeded Failed Login Attempts").append("' WHERE ")
			.append(USER_COLUMN).append(" = ? AND ").append(COMPANY_CODE_COLUMN).append(" = ?");
		return builder.toString();
	}
	
	/**
	 * Method to form the query to update count
	 * 
	 * @return query
	 */
	private String updateFailureQuery()	{
		 StringBuilder builder = new StringBuilder();
			 builder.append("UPDATE ")
				.append(TABLE_NAME)
				.append(" SET ").append(FAILEDLOGIN_COLUMN).append(" = ?  WHERE ")
				.append(USER_COLUMN).append(" = ? AND ").append(COMPANY_CODE_COLUMN).append(" = ?");
			return builder.toString();
		}
	
	/**
	 * Method to log failed user login
	 * 
	 * @param connection
	 * @param companyCode
	 * @param userCode
	 * @throws SQLException
	 */
	private void logFailedLogin(Connection connection, String companyCode, String userCode ) throws SQLException{
		StringBuilder failedlgnAddlnInfo = new StringBuilder();
		failedlgnAddlnInfo.append("User Login failed for ").append(userCode);
		SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		String currentDateFormat = format.format(Calendar.getInstance().getTime());
		
		PreparedStatement ps = null;
		
		String query = this.failedLoginUserQuery();
		
		ps = connection.prepareStatement(query);
		ps.setString(1, companyCode);
		ps.setString(2, companyCode);
		ps.setString(3, failedlgnAddlnInfo.toString());
		ps.setString(4, currentDateFormat);
		ps.setString(5, currentDateFormat);
		ps.executeUpdate();
		ps.close();
		
		
	}
	
	/**
	 * Method to form the query for failedlogin user
	 * 
	 * @return query
	 */
	private String failedLoginUserQuery()	{
		 StringBuilder qryBuilder = new StringBuilder();
		 qryBuilder.append("INSERT INTO ").append(FAILED_LOGIN_TABLE).append(" ")
		 		   .append("(CMPCOD ,SEQNUM ,ACTCOD ,ADLINF ,AUDRMK ,")
		 		   .append("UPDUSR ,UPDTXNTIM ,STNCOD ,UPDTXNTIMUTC)")
		 		   .append(" VALUES (")
		 		   .append("?").append(",").append("nvl(( ").append("SELECT max(SEQNUM)+1")
		 		   .append(" from ").append(FAILED_LOGIN_TABLE).append(" WHERE CMPCOD=").append("?").append(" )")
		 		   .append(",1)").append(",").append("'FAILED LOGIN'").append(",")
		 		   .append("?").append(",").append("'FAILED LOGIN'")
		 		   .append(",").append("'SYSTEM'").append(",")
		 		   .append("to_date(").append("?")
		 		   .append(",'dd/mm/yyyy hh24:mi:ss')").append(",")
		 		   .append("'NONE' ,").append("to_date(").append("?")
		 		   .append(",'dd/mm/yyyy hh24:mi:ss')").append(")");		
		 return qryBuilder.toString();
	}
	

	/**
	 * @param userName
	 * @param password
	 * @param airlineCode
	 * @return boolean
	 */
	@Override
	public boolean isValidUser(String userName, String password,
			String airlineCode) {
		// The fields must be assigned before delegating, because isUserValid takes no parameters
		// and reads them.
		this.password = password;
		this.userName = userName;
		this.companyCode = airlineCode;

		return this.isUserValid();
	}

	/**
	 * @return String
	 */
	private String constructQuery() {
		// Selects USRPWD, the two per-company SHRSYSPAR values aliased FAILURECOUNT and
		// FAILURECHK, and LOGFALCNT; the aliases must match the constants passed to rs.getString,
		// and each scalar subquery gives NULL when its parameter row is absent.
		return " SELECT "+ PASSWORD_COLUMN +",(SELECT PARVAL FROM SHRSYSPAR WHERE CMPCOD=A.CMPCOD AND PARCOD='framework.security.failurecount') FAILURECOUNT "
				+ ",(SELECT PARVAL FROM SHRSYSPAR WHERE CMPCOD=A.CMPCOD AND PARCOD='framework.security.failurecheck') FAILURECHK  , LOGFALCNT FROM "
				+ TABLE_NAME +" A WHERE " + USER_COLUMN
				+ " = ? AND " + COMPANY_CODE_COLUMN + "= ? "
				+ " AND (" + DISFLG_COLUMN + " IS NULL OR " + DISFLG_COLUMN + " <> 'Y') ";

	}

	/**
	 * @param dataSourceName
	 * @return DataSource
	 * @throws NamingException
	 */
	private DataSource getDataSource(String dataSourceName)
			throws NamingException {
		// A new InitialContext is created for every lookup; nothing is cached between calls.
		return (DataSource) getInitialContext().lookup(dataSourceName);
	}

	/**
	 * @return Context
	 * @throws NamingException
	 */
	private Context getInitialContext() throws NamingException {
		Context context = null;
		try {
			context = new InitialContext();
		} catch (NamingException ne) {
			// The failure is printed and rethrown, reaching getConnection as a NamingException.
			ne.printStackTrace();
			throw ne;
		}
		return context;
	}

	/**
	 * Returns true when at least one ICGSESMST row matches the company code and session
	 * identifier. It ignores the instance fields, and any error yields false.
	 */
	public boolean isSessionValid(String sessionId, String companyCode) {
		boolean isValid = false;
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			connection = this.getConnection();
			String query = "SELECT 1 FROM ICGSESMST WHERE CMPCOD = ? AND SESIDR = ?";
			ps = connection.prepareStatement(query);
			ps.setString(1, companyCode);
			ps.setString(2, sessionId);
			rs = ps.executeQuery();
			isValid = rs.next();
		} catch (Throwable t) {
			t.printStackTrace();
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
				if (connection != null)
					connection.close();
			} catch (Exception ne) {
				ne.printStackTrace();
			}

		}

		return isValid;
		
	}
}
