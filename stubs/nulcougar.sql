-- Stand-in for the old NULCougar Microsoft SQL Server database, which cannot run here: the old tables that the migration reads, for MariaDB, as database nulcougar.
CREATE TABLE region (region_id INT PRIMARY KEY, region_name VARCHAR(255));
CREATE TABLE document_type (document_type_id INT PRIMARY KEY, document_type VARCHAR(255));
CREATE TABLE documents (document_id INT PRIMARY KEY, document_type_id INT, document_name VARCHAR(255), periodicity VARCHAR(64));
CREATE TABLE monthly_document (id INT PRIMARY KEY, document_id INT, affiliate_id INT, month INT, year INT,
  submitted_by INT, submitted_date DATETIME, file_name VARCHAR(255), file_data LONGBLOB);
CREATE TABLE quarterly_document (id INT PRIMARY KEY, document_id INT, affiliate_id INT, month INT, year INT,
  submitted_by INT, submitted_date DATETIME, file_name VARCHAR(255), file_data LONGBLOB);
CREATE TABLE yearly_document (id INT PRIMARY KEY, document_id INT, affiliate_id INT, year INT,
  submitted_by INT, submitted_date DATETIME, file_name VARCHAR(255), file_data LONGBLOB);
CREATE TABLE other_document (id INT PRIMARY KEY, affiliate_id INT,
  submitted_by INT, submitted_date DATETIME, file_name VARCHAR(255), file_data LONGBLOB);
CREATE TABLE legal_document (id INT PRIMARY KEY, document_id INT, affiliate_id INT,
  submitted_by INT, submitted_date DATETIME, file_name VARCHAR(255), file_data LONGBLOB);
CREATE TABLE performance_org_document LIKE yearly_document;
CREATE TABLE performance_vitality_document LIKE yearly_document;
CREATE TABLE performance_impl_mission_document LIKE yearly_document;
CREATE TABLE performance_other_document LIKE yearly_document;
