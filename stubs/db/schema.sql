-- Stand-in for the company SQL server's database: every table and view the app reaches over JDBC
-- (persistency.ServerConnection), the sales REST API's source tables (Customer, VMAgeing,
-- VWCustomerBalance, VWPdccheque, read by stubs/api/SalesApiServer.java) and the SMS gateway
-- stand-in's outbox. Names are as the app's SQL and the Models/salesdata JSON keys write them.
-- Loaded into database ccpcatalog by stubs/start.

-- Sales users (Login_Activity, LoginAlert, ForgetPasswordAlert, PasswordChangeAlert).
-- salesemail/paymentemail and salessms/paymentsms hold comma-separated lists.
CREATE TABLE CeraLogin (
  id             INT AUTO_INCREMENT PRIMARY KEY,
  Name           VARCHAR(100) NOT NULL,
  UserName       VARCHAR(100) NOT NULL,
  Password       VARCHAR(100) NOT NULL,
  EmailId        VARCHAR(150),
  MobileNo       VARCHAR(20),
  EmailPassword  VARCHAR(100),
  EmailSignature VARCHAR(500),
  BranchCode     VARCHAR(20),
  salesemail     VARCHAR(500),
  salessms       VARCHAR(500),
  paymentemail   VARCHAR(500),
  paymentsms     VARCHAR(500)
);

-- Enquiry_Activity inserts name, contact_number, email_id, address, job_description.
CREATE TABLE enquiry (
  id              INT AUTO_INCREMENT PRIMARY KEY,
  name            VARCHAR(200),
  contact_number  VARCHAR(20),
  email_id        VARCHAR(150),
  address         VARCHAR(500),
  job_description TEXT,
  created_at      DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);

-- Whatsnew_Activity / Offers_Activity: rows with status 'active' and deletestatus 'notdelete' show.
CREATE TABLE whats_new (
  id           INT AUTO_INCREMENT PRIMARY KEY,
  description  TEXT NOT NULL,
  status       VARCHAR(20) NOT NULL DEFAULT 'active',
  deletestatus VARCHAR(20) NOT NULL DEFAULT 'notdelete'
);

CREATE TABLE offers (
  id           INT AUTO_INCREMENT PRIMARY KEY,
  description  TEXT NOT NULL,
  status       VARCHAR(20) NOT NULL DEFAULT 'active',
  deletestatus VARCHAR(20) NOT NULL DEFAULT 'notdelete'
);

-- Payment_Activity: the column set depends on payment_type; date is 'dd-MM-yyyy HH:mm:ss' text,
-- cheque_date 'd/M/yyyy' text, amount as typed.
CREATE TABLE payment_details (
  id               INT AUTO_INCREMENT PRIMARY KEY,
  salesperson_name VARCHAR(100),
  dealer_name      VARCHAR(200),
  payment_type     VARCHAR(50),
  amount           VARCHAR(50),
  bank_name        VARCHAR(200),
  cheque_no        VARCHAR(50),
  cheque_date      VARCHAR(30),
  dd_number        VARCHAR(50),
  credit_number    VARCHAR(50),
  date             VARCHAR(30)
);

-- Orders for existing customers: written by PlaceOrderExisting (every ExistOrder key) and the
-- app's own insert; read by Mobile_Orderstatus_Activity (status 'Order Pending',
-- 'Invoice Generated', 'Dispatched').
CREATE TABLE mobile_orders (
  id              INT AUTO_INCREMENT PRIMARY KEY,
  orderid         VARCHAR(30),
  executivename   VARCHAR(100),
  dealername      VARCHAR(200),
  dealercode      VARCHAR(30),
  productname     VARCHAR(200),
  orderType       VARCHAR(50),
  package         VARCHAR(100),
  package2        VARCHAR(100),
  unitprice       VARCHAR(30),
  quantity        VARCHAR(30),
  discount        VARCHAR(30),
  amount          VARCHAR(30),
  date            DATETIME,
  status          VARCHAR(50),
  Branchcode      VARCHAR(20),
  remarks         VARCHAR(500),
  inserteddate    VARCHAR(30),
  Description     VARCHAR(500),
  LrNo            VARCHAR(50),
  ModeofTransport VARCHAR(50),
  ReferenceNo     VARCHAR(50),
  shiptocity      VARCHAR(100),
  Voucher         VARCHAR(50)
);

-- Orders for new customers: written by PlaceOrderNew (every NewOrder key); read by
-- New_Mobile_Orderstatus_Activity.
CREATE TABLE mobile_orders_new (
  id              INT AUTO_INCREMENT PRIMARY KEY,
  orderid         VARCHAR(30),
  executivename   VARCHAR(100),
  dealername      VARCHAR(200),
  address         VARCHAR(500),
  deliveryaddress VARCHAR(500),
  city            VARCHAR(100),
  state           VARCHAR(100),
  pincode         VARCHAR(20),
  contact         VARCHAR(20),
  contactname     VARCHAR(100),
  email           VARCHAR(150),
  cst             VARCHAR(50),
  pan             VARCHAR(50),
  vat             VARCHAR(50),
  custype         VARCHAR(50),
  productname     VARCHAR(200),
  orderType       VARCHAR(50),
  package         VARCHAR(100),
  package2        VARCHAR(100),
  quantity        VARCHAR(30),
  discount        VARCHAR(30),
  date            DATETIME,
  status          VARCHAR(50),
  remarks         VARCHAR(500),
  Branchcode      VARCHAR(20),
  inserteddate    VARCHAR(30)
);

-- Invoiced sales, shown through the view VWSalesHistory.
CREATE TABLE sales_history (
  id              INT AUTO_INCREMENT PRIMARY KEY,
  PartyName       VARCHAR(200),
  CustomerCode    VARCHAR(30),
  Product         VARCHAR(200),
  VoucherNo       VARCHAR(30),
  Net             DECIMAL(12,2),
  Date            DATE,
  SalesPersonName VARCHAR(100)
);

-- Sales_History_Activity reads PartyName, VoucherNo and filters SalesPerson LIKE;
-- View_Mobile_OrdersActivity reads `Party Name`, `Voucher No#` and filters SalesPersonName.
CREATE VIEW VWSalesHistory AS
  SELECT id, PartyName AS `Party Name`, PartyName, CustomerCode, Product,
         VoucherNo AS `Voucher No#`, VoucherNo, Net, Date,
         SalesPersonName AS SalesPerson, SalesPersonName
  FROM sales_history;

-- Targets per product category, shown through the view VWSalesTarget.
CREATE TABLE sales_target (
  id              INT AUTO_INCREMENT PRIMARY KEY,
  SalesPersonName VARCHAR(100),
  CustomerCode    VARCHAR(30),
  productcategory VARCHAR(100),
  TargetsetUnit   INT,
  TargetsetAmt    DECIMAL(12,2),
  TargetAchUnit   INT,
  TargetAchAmt    DECIMAL(12,2),
  Date            DATE
);

-- Target_Activity filters salesname (all targets) or SalesPerson (per customer / dates).
CREATE VIEW VWSalesTarget AS
  SELECT id, SalesPersonName AS salesname, SalesPersonName AS SalesPerson, CustomerCode,
         productcategory, TargetsetUnit, TargetsetAmt, TargetAchUnit, TargetAchAmt, Date
  FROM sales_target;

-- The sales API's sources. Each column is a JSON key of Models/salesdata (SalesData answers
-- SELECT * of these tables), so no other columns belong here.
CREATE TABLE Customer (
  Id                   BIGINT PRIMARY KEY,
  address1             VARCHAR(200),
  address2             VARCHAR(200),
  BranchCode           VARCHAR(20),
  BranchName           VARCHAR(100),
  City                 VARCHAR(100),
  ContactPerson1       VARCHAR(100),
  ContactPerson2       VARCHAR(100),
  Country              VARCHAR(50),
  CreditDays           VARCHAR(10),
  CreditLimit          INT,
  CustomerCode         VARCHAR(30),
  CustomerPostingGroup VARCHAR(50),
  Date                 DATETIME,
  deletedate           VARCHAR(30),
  deleteflag           VARCHAR(20),
  EmailId              VARCHAR(150),
  EmailId1             VARCHAR(150),
  LandLine             VARCHAR(20),
  LocationCode         VARCHAR(20),
  Mobile               VARCHAR(20),
  Mobile1              VARCHAR(20),
  Name                 VARCHAR(200),
  Pincode              VARCHAR(10),
  SalesPersonName      VARCHAR(100),
  Typeofcustomer       VARCHAR(50),
  UpdateDateTime       VARCHAR(30),
  updatetime           VARCHAR(30)
);

CREATE TABLE VMAgeing (
  Id              BIGINT PRIMARY KEY,
  address1        VARCHAR(200),
  address2        VARCHAR(200),
  Amount          DOUBLE,
  Balance         DOUBLE,
  BranchCode      VARCHAR(20),
  City            VARCHAR(100),
  ContactPerson1  VARCHAR(100),
  ContactPerson2  VARCHAR(100),
  Country         VARCHAR(50),
  CreditDays      INT,
  CreditLimit     INT,
  CustomerCode    VARCHAR(30),
  CustomerName    VARCHAR(200),
  Date            DATETIME,
  Days            BIGINT,
  DocumentNumber  VARCHAR(30),
  DocumentType    VARCHAR(30),
  EmailId         VARCHAR(150),
  ExcessDays      INT,
  Expr1           VARCHAR(100),
  Expr2           VARCHAR(100),
  LandLine        VARCHAR(20),
  Mobile          VARCHAR(20),
  Name            VARCHAR(200),
  Pincode         VARCHAR(10),
  SalesPersonName VARCHAR(100)
);

CREATE TABLE VWCustomerBalance (
  Id              BIGINT PRIMARY KEY,
  address1        VARCHAR(200),
  address2        VARCHAR(200),
  Balance         DOUBLE,
  BalanceAsOn     VARCHAR(30),
  BranchCode      VARCHAR(20),
  City            VARCHAR(100),
  ContactPerson1  VARCHAR(100),
  ContactPerson2  VARCHAR(100),
  Country         VARCHAR(50),
  CreditDays      VARCHAR(10),
  CreditLimit     INT,
  CustomerCode    VARCHAR(30),
  CustomerName    VARCHAR(200),
  DateOfImport    VARCHAR(30),
  EmailId         VARCHAR(150),
  Expr1           VARCHAR(100),
  FileName        VARCHAR(100),
  LandLine        VARCHAR(20),
  Mobile          VARCHAR(20),
  Name            VARCHAR(200),
  Pincode         VARCHAR(10),
  SalesPersonName VARCHAR(100),
  TrailBalance    DOUBLE
);

CREATE TABLE VWPdccheque (
  id              BIGINT PRIMARY KEY,
  Acc_No          VARCHAR(30),
  address1        VARCHAR(200),
  address2        VARCHAR(200),
  Amount          BIGINT,
  BankName        VARCHAR(100),
  Bankaddress     VARCHAR(200),
  BranchCode      VARCHAR(20),
  Branchname      VARCHAR(100),
  ChequeDate      VARCHAR(30),
  ChequeNo        VARCHAR(30),
  City            VARCHAR(100),
  ContactPerson1  VARCHAR(100),
  ContactPerson2  VARCHAR(100),
  Country         VARCHAR(50),
  CreditDays      VARCHAR(10),
  CreditLimit     INT,
  CurrentDate     VARCHAR(30),
  CustomerCode    VARCHAR(30),
  Dealecode       VARCHAR(30),
  DealerId        VARCHAR(30),
  Dealername      VARCHAR(200),
  DeleteDate      VARCHAR(30),
  Deleteflag      VARCHAR(20),
  EmailId         VARCHAR(150),
  Expr1           VARCHAR(100),
  LandLine        VARCHAR(20),
  Name            VARCHAR(200),
  Pdc_ID          BIGINT,
  SalesPersonName VARCHAR(100),
  Status          VARCHAR(20),
  UpdateDate      VARCHAR(30)
);

-- The SMS gateway stand-in records each message here.
CREATE TABLE sms_outbox (
  id      INT AUTO_INCREMENT PRIMARY KEY,
  phone   VARCHAR(50),
  message TEXT,
  sent_at DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);
